/*
 * Runnable that tears down a bullet glow: it drops the glow from the game's actor list, detaches
 * it from the ship, and then turns its glow off.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.actor.BulletGlow;

final class RemoveActorOnComplete implements Runnable {
    private final BulletGlow glow;
    final AlienShipElement shipElement;

    RemoveActorOnComplete(AlienShipElement elem, BulletGlow glow) {
        shipElement = elem;
        this.glow = glow;
    }

    @Override
    public final void run() {
        shipElement.game.actors.remove(this.glow);
        shipElement.removeActor(this.glow);
        this.glow.disableGlow();
    }
}
