/*
 * Runnable that replaces GameLevel.bgActor: it removes the current background actor, which must be
 * non-null, and stores the actor given at construction in its place.
 */
package com.gartevik.alieninvasion.level;

import com.gartevik.alieninvasion.actor.elements.DecorActor;

final class SwapActorListener implements Runnable {
    final GameLevel owner;
    private final DecorActor newActor;

    SwapActorListener(GameLevel owner, DecorActor newActor) {
        this.owner = owner;
        this.newActor = newActor;
    }

    @Override
    public final void run() {
        this.owner.bgActor.remove();
        this.owner.bgActor = null;
        this.owner.bgActor = this.newActor;
    }
}
