/*
 * Pool that makes a new point light on the stage's light renderer whenever it has none free, with
 * default settings apart from the ray count.
 */
package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.utils.Pool;
import box2dLight.PointLight;

/**
 * Pool whose new point lights are created on the given stage's light renderer.
 */
final class PointLightPool extends Pool {

	final GameStage stage;

	PointLightPool(GameStage stage) {this.stage = stage;}

	@Override protected Object newObject() {
		// 8 rays, as LightVO has by default.
		return new PointLight(stage.lights, 8);
	}

}
