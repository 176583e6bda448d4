package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Pool;
import light.ParticleEmitter;

/**
 * Pool of white sparkle emitters, created on the given stage's light renderer.
 */
final class SparklePool extends Pool {
	final GameStage stage;

	SparklePool(GameStage stage) {this.stage = stage;}

	@Override protected Object newObject() {
		return new ParticleEmitter(stage.lights, 6, Color.WHITE, 15, 0, 0, 1, 1);
	}

}
