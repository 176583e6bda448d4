/*
 * Pool that makes a new box2dLight cone light on the stage's light renderer whenever it has none
 * free.
 */
package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Pool;
import box2dLight.ConeLight;

/**
 * Pool of white cone lights, created on the given stage's light renderer.
 */
final class ConeLightPool extends Pool {
	final GameStage stage;

	ConeLightPool(GameStage stage) {this.stage = stage;}

	@Override protected Object newObject() {
		return new ConeLight(stage.lights, 6, Color.WHITE, 15, 0, 0, 1, 1);
	}

}
