package com.gartevik.alieninvasion.actor.elements;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.gartevik.alieninvasion.actor.BulletGlow;

/**
 * When the action finishes, the glow is taken out of the game's actor list and out of this
 * element.
 */
final class RemoveActorOnComplete implements Runnable {
    private final BulletGlow glow;
    final AlienShipElement this_outer;

    RemoveActorOnComplete(AlienShipElement elem, BulletGlow glow) {
        this_outer = elem;
        this.glow = glow;
    }

    @Override
    public final void run() {
        this_outer.game.actors.remove(this.glow);
        this_outer.removeActor(this.glow);
        // The glow is switched off only after it is detached from both owners.
        this.glow.disableGlow();
    }
}
