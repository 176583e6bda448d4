package light;

import box2dLight.PointLight;

/**
 * A point light of a {@link LightRenderer}.
 */
public class Particle extends PointLight implements Light {

	/**
	 * A point light of 8 rays (LightVO's default) at 0,0; callers set its colour, distance and
	 * position.
	 */
	public Particle(LightRenderer renderer) {
		super(renderer, 8);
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
