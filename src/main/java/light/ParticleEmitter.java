package light;

import box2dLight.ConeLight;

import com.badlogic.gdx.graphics.Color;

/**
 * A cone light of a {@link LightRenderer}.
 */
public class ParticleEmitter extends ConeLight implements Light {

	public ParticleEmitter(LightRenderer renderer, int rays, Color color, float distance, float x, float y,
			float directionDegree, float coneDegree) {
		super(renderer, rays, color, distance, x, y, directionDegree, coneDegree);
	}

	@Override
	public void setStatic(boolean isStatic) {
		setStaticLight(isStatic);
	}

	@Override
	public void init() {
		update();
	}
}
