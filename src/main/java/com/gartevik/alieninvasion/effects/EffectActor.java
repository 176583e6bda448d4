/*
 * Scene actor that owns one ParticleEffect, loaded in the constructor from effects/<name>.p, with
 * its images looked up in the effects folder. act moves the effect to the actor's position before
 * advancing it, so the particles follow the actor.
 */
package com.gartevik.alieninvasion.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.gartevik.alieninvasion.level.GameStage;

/**
 * Actor drawing the particle effect effects/&lt;name&gt;.p at its position; callers start and
 * dispose {@link #effect} themselves. The effect advances in act. It is drawn while the actor's
 * alpha is above 0, so a fade out hides it when it ends and a fade in shows it from the start.
 */
public class EffectActor extends Actor {

	public ParticleEffect effect = new ParticleEffect();

	public EffectActor(String effectName, GameStage stage) {
		effect.load(Gdx.files.internal("effects/" + effectName + ".p"), Gdx.files.internal("effects"));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		effect.setPosition(getX(), getY());
		effect.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Alpha only decides whether the effect is drawn; the particles are not tinted by it.
		if (getColor().a * parentAlpha > 0) {
			effect.draw(batch);
		}
	}
}
