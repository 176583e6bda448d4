package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.utils.Pool;
import com.gartevik.alieninvasion.effects.Particle;
import com.gartevik.alieninvasion.effects.ParticleEmitter;

/**
 * Pool whose new particles are created in the given emitter's world.
 */
final class ParticlePool extends Pool {

	final ParticleEmitter emitter;

	ParticlePool(ParticleEmitter emitter) {this.emitter = emitter;}

	@Override protected Object newObject() {
		return new Particle(emitter.world);
	}

}
