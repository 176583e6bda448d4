/*
 * Builds a bullet as a group holding a started BulletSprite and a point light that moves with it,
 * with the whole group drawn at half scale. disableGlow takes the light away through its
 * LightElement.
 */
package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.alieninvasion.actor.elements.LightElement;
import com.gartevik.alieninvasion.data.vo.LightVO;
import com.gartevik.alieninvasion.data.vo.LightVO.LightType;
import com.gartevik.alieninvasion.effects.BulletSprite;
import com.gartevik.alieninvasion.level.GameStage;

/**
 * Container class for the bullet
 * 
 */
public final class BulletGlow extends Group {

	private BulletSprite		bullet;

	private LightElement	glow;
	private boolean				removed	= false;

	@SuppressWarnings("unused")
	public BulletGlow(GameStage c) {
		// bullet element
		bullet = new BulletSprite(c, "bullet");
		bullet.init();
		bullet.start();
		addActor(bullet);
		// glow element
		LightVO light = new LightVO();
		light.rays = 10;
		light.a = 0.7f;
		// Channels are on a 0 to 1 scale, so 172/255 is about 0.67 red, 206/255 about 0.81 green
		// and 245/255 about 0.96 blue.
		light.b = (245.0f / 255.0f);
		light.g = (206.0f / 255.0f);
		light.r = (172.0f / 255.0f);
		light.distance = 15;
		light.x = 0;
		light.y = 0;
		light.type = LightType.POINT;
		
		glow = new LightElement(light, c);
		addActor(glow);
		glow.lightSource.setActive(true);

		setScaleY(0.5f);
		setScaleX(0.5f);
	}

	public final void disableGlow() {
		glow.removeLight();
	}
}
