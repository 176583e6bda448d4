/*
 * Particle actor whose superclass loads the effects/explosion.p effect; this constructor starts it
 * at once. reset calls ParticleEffect.reset on that same effect, so the actor can be reused for
 * another explosion.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.effects.EffectActor;
import com.gartevik.alieninvasion.level.GameStage;

/**
 * The crash explosion: draws the particle effect effects/explosion.p at its position, emitting from
 * creation. The effect advances in act.
 */
public final class ExplosionActor extends EffectActor {

    public ExplosionActor(GameStage stage) {
        super("explosion", stage);
        setName("explosion");
        this.effect.start();
    }

    /**
     * Clears the particles out and starts the explosion again.
     */
    public void reset() {
        this.effect.reset();
    }
}
