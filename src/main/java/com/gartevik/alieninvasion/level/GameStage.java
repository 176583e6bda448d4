package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.gartevik.alieninvasion.AlienInvasionGame;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.timing.DelayedRunner;
import com.gartevik.alieninvasion.timing.Timer;
import com.gartevik.alieninvasion.data.GameData;
import com.gartevik.alieninvasion.data.vo.LightVO;
import com.gartevik.alieninvasion.manager.SessionManager;
import box2dLight.ConeLight;
import box2dLight.Light;
import box2dLight.PointLight;
import box2dLight.RayHandler;

import java.util.ArrayList;

/**
 * Stage with its own light camera, a light renderer and pooled lights
 */
public class GameStage extends Stage {

    /**
     * Instance of the Gamedata contained inside the game
     */
    public GameData gameData;

    /**
     * Instance of the game Session
     */
    public SessionManager manager;

    /**
     * Effect timers
     */
    protected ArrayList<Timer> effects = new ArrayList<Timer>(1);

    /**
     * The stage handles it's own camera
     */
    protected OrthographicCamera camera = null;

    /**
     * Parent game
     */
    public AlienInvasionGame game;

    /**
     * Pools let lights be reused instead of being allocated during play.
     */
    private Pool<PointLight> pointLightPool = new PointLightPool(this);
    private Pool<ConeLight> coneLightPool = new ConeLightPool(this);

    /**
     * Renders the lights of this stage.
     */
    public RayHandler lights;

    @Override
    public Array getActors() {
        return getRoot().getChildren();
    }

    private FPSLogger fpsLogger;

    /**
     * Create a generic <i>GameStage</i>
     * 
     * @param width
     *            Width
     * @param height
     *            Height of stage
     * @param game
     *            Parent game
     */
    public GameStage(final float width, final float height, final AlienInvasionGame game) {
        // The stage's own camera uses the given virtual size, e.g. 800x480.
        super(new StretchViewport(width, height));

        gameData = game.gameData;
        manager = game.sessionManager;
        this.game = game;

        // The light camera works at one tenth of stage units, e.g. 800x480 gives an 80x48 view.
        // act() divides the position by 10 to match.
        camera = new OrthographicCamera(width / 10f, height / 10f);
        camera.update();

        // An empty world of its own: lights cast no shadows from bodies.
        lights = new RayHandler(new World(new Vector2(), true));
        lights.setCulling(true);
        lights.setBlur(true);
        lights.setShadows(true);
        lights.useDefaultViewport();

        // Diffuse light: the scene is multiplied by the ambient colour plus the lights.
        RayHandler.useDiffuseLight(true);

        // Set here so lights can render before the first act(), which refreshes the projection
        // every frame.
        lights.setCombinedMatrix(camera.combined);

        fpsLogger = new FPSLogger();

        /*
         * Warm up the light pools by creating and freeing lights
         */
        PointLight[] pl = new PointLight[60];
        for (int w = 0; w < pl.length; w++) {

            LightVO vo = new LightVO();
            // A distance of 5 becomes 5 * SCALE_Y, e.g. 3.33 at height 320.
            vo.distance = 5;

            pl[w] = createPointLight(vo);
        }
        for (int w = 0; w < pl.length; w++) {
            PointLight p = pl[w];
            pl[w] = null;

            freeLight(p);
        }

        // Five cone lights are pre-made the same way.
        ConeLight[] cl = new ConeLight[5];
        for (int w = 0; w < cl.length; w++) {

            LightVO vo = new LightVO();
            vo.distance = 5;

            cl[w] = createConeLight(vo);
        }
        for (int w = 0; w < cl.length; w++) {
            ConeLight p = cl[w];
            cl[w] = null;

            freeLight(p);
        }

    }

    @Override
    public void draw() {
        getCamera().update();
        // Both cameras are refreshed. Lights render after the actors, so they are drawn over the
        // scene.
        camera.update();
        super.draw();
        lights.updateAndRender();
    }

    @Override
    public void dispose() {
        pointLightPool.clear();
        coneLightPool.clear();
        camera = null;
        // If the renderer fails to dispose, the reference is dropped and stage disposal still
        // completes.
        try {
            lights.dispose();
        } catch (Exception e) {
            lights = null;
        }

        super.dispose();
    }

    @Override
    public void act(final float delta) {

        // cpy() keeps scl() from changing the stage camera's own position.
        camera.position.set(getCamera().position.cpy().scl(0.1f));
        camera.update();
        lights.setCombinedMatrix(camera.combined);

        /*
         * Run the pending timers, dropping finished ones
         */
        DelayedRunner runner = DelayedRunner.getInstance();
        // Timers live in a shared singleton, and every stage that acts runs them. After a removal,
        // the timer that shifts into this index is first seen on the next act().
        for (int timerIndex = 0; timerIndex < runner.timers.size(); timerIndex++) {
            if (runner.timers.get(timerIndex).finished) {
                runner.timers.remove(timerIndex);
            } else {
                runner.timers.get(timerIndex).update(delta);
            }
        }

        // Effect timers are walked backwards, so one that removes itself does not skip another.
        for (int i = effects.size() - 1; i >= 0; i--) {
            effects.get(i).update(delta);
        }

        super.act(delta);
    }

    /**
     * Get the associated GameData in memory singleton
     * 
     * @return the GameData
     */
    public final GameData getGameData() {
        return gameData;
    }

    /**
     * Add an effect timer
     * 
     * @param timer
     *            Timer to add
     */
    public final void addEffect(final Timer timer) {
        effects.add(timer);
    }

    /**
     * Remove an effect
     * 
     * @param timer
     *            Timer to remove
     */
    public final void removeEffect(final Timer timer) {
        effects.remove(timer);
    }

    /**
     * Obtain a point light from the pool and set it up with given data
     * 
     * @param vo
     *            Parameters
     * @return PointLight handle
     */
    public final PointLight createPointLight(final LightVO vo) {

        final PointLight pl = pointLightPool.obtain();
        pl.setColor(vo.r, vo.g, vo.b, vo.a);
        // Light reach is scaled to the screen height.
        pl.setDistance(vo.distance * Dimensions.SCALE_Y);
        pl.setPosition(vo.x, vo.y);
        pl.setStaticLight(vo.isStatic);

        // Lights are activated here and deactivated in freeLight(). Pooled lights come back
        // inactive.
        pl.setActive(true);
        pl.update();

        return pl;

    }

    /**
     * Create a cone light with given parameters
     * 
     * @param vo
     *            Given parameters
     * @return ConeLight handle
     */
    public final ConeLight createConeLight(final LightVO vo) {
        final ConeLight pl = coneLightPool.obtain();
        pl.setColor(vo.r, vo.g, vo.b, vo.a);
        pl.setDistance(vo.distance * Dimensions.SCALE_Y);
        pl.setPosition(vo.x, vo.y);
        pl.setStaticLight(vo.isStatic);

        pl.setDirection(vo.directionDegree);
        pl.setConeDegree(vo.coneDegree);

        pl.setActive(true);
        pl.update();

        return pl;

    }

    /**
     * Free a light.
     * 
     * @param light
     *            Handle to instantiated (previously created) light emitter.
     */
    public final void freeLight(final Light light) {
        // Anything that is not a PointLight must be a ConeLight, or the cast fails.
        light.setActive(false);

        if (light instanceof PointLight) {
            pointLightPool.free((PointLight) light);
        } else {
            coneLightPool.free((ConeLight) light);
        }
    }

}
