package light;

import box2dLight.RayHandler;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Renders a stage's lights (box2dlights) over an empty world of its own, so lights cast no
 * shadows from bodies.
 */
public class LightRenderer extends RayHandler {

	public LightRenderer() {
		super(new World(new Vector2(), true));
	}

	/**
	 * Sets the renderer's drawing options: lights culled to the view, light map blurred and
	 * drawn over the scene.
	 */
	public void init() {
		setCulling(true);
		setBlur(true);
		setShadows(true);
	}

	/**
	 * Binds the light map to the whole screen.
	 */
	public void bind() {
		useDefaultViewport();
	}

	/**
	 * The blending mode is shared by every renderer. It is set back to diffuse light: the scene
	 * is multiplied by the ambient colour plus the lights, so an ambient of 0.5 grey draws the
	 * scene at half brightness.
	 */
	public static void reset() {
		RayHandler.useDiffuseLight(true);
	}

	/**
	 * Sets the projection the lights are drawn with.
	 */
	public void setProjection(Matrix4 combined) {
		setCombinedMatrix(combined);
	}

	/**
	 * Updates the lights, then draws them.
	 */
	@Override
	public void render() {
		update();
		super.render();
	}
}
