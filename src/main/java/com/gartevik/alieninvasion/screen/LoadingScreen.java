package com.gartevik.alieninvasion.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.gartevik.alieninvasion.AlienInvasionGame;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.actor.AtlasAnimation;
import com.gartevik.alieninvasion.data.GameData;
import com.gartevik.alieninvasion.level.GameStage;
import com.gartevik.alieninvasion.manager.MusicManager;
import com.gartevik.alieninvasion.manager.PrefsManager;
import com.gartevik.alieninvasion.manager.SoundManager;

/**
 * The main loading screen of the game. Runs until the assetManager loads the first time
 */
public final class LoadingScreen extends BaseScreen {

    private TextureAtlas atlas;

    /**
     * Fired once when loading completes, then cleared.
     */
    public LoadingCallback loadingCallback = null;

    /**
     * Create a loadingscreen given a parent Game
     * 
     * @param game
     *        Parent Game to Run on
     */
    public LoadingScreen(final AlienInvasionGame game) {
        super(game);

        // Render from the start so the animation plays while assets load.
        paused = false;

        setupStages();
    }

    @Override
    protected final void setupStages() {

        // The animation atlas folder matches the stage size chosen for each screen height.
        if (Dimensions.SCREEN_SIZE[0] == 320) {
            stage = new GameStage(480f, 320f, game);
            FileHandle fileHandle = Gdx.files.internal("main_packs/480_320/anim/sheep1");
            atlas = new TextureAtlas(fileHandle);
        } else if (Dimensions.SCREEN_SIZE[0] == 480) {

            stage = new GameStage(800f, 480f, game);
            FileHandle fileHandle = Gdx.files.internal("main_packs/800_480/anim/sheep1");
            atlas = new TextureAtlas(fileHandle);

        } else if (Dimensions.SCREEN_SIZE[0] == 800) {

            stage = new GameStage(1280f, 800f, game);
            FileHandle fileHandle = Gdx.files.internal("main_packs/1280_800/anim/sheep1");
            atlas = new TextureAtlas(fileHandle);
        }

        // Half-intensity grey ambient light.
        stage.lights.setAmbientLight(new Color(0.5f, 0.5f, 0.5f, 1));

        AtlasAnimation anim = new AtlasAnimation(atlas);
        anim.playLoop();

        // Centre the animation on the stage, e.g. (800 - w) / 2 horizontally.
        anim.setX(stage.getWidth() / 2f - anim.getWidth() / 2f);
        anim.setY(stage.getHeight() / 2f - anim.getHeight() / 2f);

        anim.play();

        stage.addActor(anim);

        /*
         * Create a new GameData in memory wrapper object and initialize.
         */
        game.gameData = new GameData();
        // GameData must exist before prefs, sounds and music are attached to it.
        game.gameData.init();

        /*
         * Setup manager that handles prefs
         */
        game.gameData.prefs = new PrefsManager(game.activity);

        /*
         * Create a new SoundManager for the game and preload assets
         */
        game.gameData.sounds = new SoundManager();
        // This only queues assets on the session's AssetManager. render() drives the actual
        // loading.
        game.gameData.sounds.loadSounds(game.gameData.session.assetManager);

        /*
         * Create a new MusicManager for the game and preload music
         */
        game.gameData.music = new MusicManager(game.gameData.prefs);
        // Music needs the prefs manager, so prefs are created first.
        game.gameData.music.loadMusic(game.gameData.session.assetManager);

        /*
         * Copy a reference to the loading-time SessionManager so we can later start it
         */
        game.sessionManager = game.gameData.session;
    }

    @Override
    public final void render(final float delta) {

        if (!paused) {

            /*
             * Clear Screen
             */
            GL20 gl = Gdx.gl;
            gl.glClearColor(0, 0, 0, 1);
            gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            /*
             * Update and Draw Stages
             */
            try {
                // Any exception from act or draw is dropped so that loading keeps being polled.
                stage.act(delta);
                stage.draw();
            } catch (Exception e) {

            }

            /*
             * Check if the AssetManager has Loaded
             */
            if (game.sessionManager.assetManager.update()) {
                if (loadingCallback != null) {
                    loadingCallback.onLoaded();
                }

                loadingCallback = null;
            }
        }
    }

    @Override
    public final void pause() {
        paused = true;
    }

    @Override
    public final void resume(final boolean restore) {
        paused = false;
    }

    @Override
    public final void dispose() {
    }

    /**
     * Dispose the atlas and the stage
     */
    public final void releaseResources() {
        // Pause first so render() stops touching the stage before it is nulled.
        paused = true;

        atlas.dispose();
        stage.clear();
        stage.dispose();

        // The screen must not be rendered or released again after this.
        stage = null;
    }

    @Override
    public final void restoreState() {
    }

}
