/*
 * Particle actor whose start, show, init and setup methods all begin emission, and whose dispose
 * and free both detach it and release the effect. stop only lets emission run out, so the sprite
 * stays attached and keeps drawing until it is disposed.
 */
package com.gartevik.alieninvasion.effects;

import com.gartevik.alieninvasion.level.GameStage;

/**
 * Actor drawing the particle effect effects/&lt;name&gt;.p at its position (bullet, gun, rocket
 * trail, ground crash). The effect advances in act, so it stands still while its stage is not
 * acting.
 */
public class BulletSprite extends EffectActor {

	public BulletSprite(GameStage stage, String effectName) {
		super(effectName, stage);
	}

	/**
	 * Begins emitting.
	 */
	public void start() {
		effect.start();
	}

	/**
	 * Begins emitting (same as {@link #start()}).
	 */
	public void show() {
		start();
	}

	/**
	 * Begins emitting (same as {@link #start()}).
	 */
	public void init() {
		start();
	}

	/**
	 * Begins emitting (same as {@link #start()}).
	 */
	public void setup() {
		start();
	}

	/**
	 * Ends emission; particles already out live to their end.
	 */
	public void stop() {
		// allowCompletion stops the emitters from continuing, so each finishes its current run.
		effect.allowCompletion();
	}

	/**
	 * Takes the sprite off its parent and releases the effect's textures. GameLevel drops its
	 * scrolled-out trails with this call alone.
	 */
	public void dispose() {
		remove();
		effect.dispose();
	}

	/**
	 * Releases the effect's textures (same as {@link #dispose()}).
	 */
	public void free() {
		dispose();
	}
}
