package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Pool;
import com.gartevik.alieninvasion.effects.ParticleEmitter;

/**
 * Pool of white sparkle emitters. The given emitter is used only for its world.
 */
final class SparklePool extends Pool {
	final ParticleEmitter emitter;

	SparklePool(ParticleEmitter emitter) {this.emitter = emitter;}

	@Override protected Object newObject() {
		return new ParticleEmitter(emitter.world, 6, Color.WHITE, 15, 0, 0, 1, 1);
	}

}
