package light;

import com.badlogic.gdx.graphics.Color;

/**
 * What callers use on any light of a {@link LightRenderer}, point ({@link Particle}) or cone
 * ({@link ParticleEmitter}).
 */
public interface Light {
	void setActive(boolean active);

	void setPosition(float x, float y);

	void setDistance(float distance);

	void setColor(Color color);

	void setColor(float r, float g, float b, float a);

	Color getColor();

	void setStatic(boolean isStatic);

	/**
	 * Builds the light's geometry from its current settings.
	 */
	void init();
}
