package com.gartevik.alieninvasion.actor.elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.gartevik.alieninvasion.level.GameStage;

/**
 * The crash explosion: draws the particle effect effects/explosion.p at its position, emitting from
 * creation. The effect advances in act.
 */
public final class ExplosionActor extends Actor {
    private final ParticleEffect effect = new ParticleEffect();

    public ExplosionActor(GameStage stage) {
        setName("explosion");
        this.effect.load(Gdx.files.internal("effects/explosion.p"), Gdx.files.internal("effects"));
        this.effect.start();
    }

    /**
     * Clears the particles out and starts the explosion again.
     */
    public void reset() {
        this.effect.reset();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        this.effect.setPosition(getX(), getY());
        this.effect.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        this.effect.draw(batch);
    }
}
