package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.utils.Pool;
import light.Particle;

/**
 * Pool whose new particles are created on the given stage's light renderer.
 */
final class ParticlePool extends Pool {

	final GameStage stage;

	ParticlePool(GameStage stage) {this.stage = stage;}

	@Override protected Object newObject() {
		return new Particle(stage.lights);
	}

}
