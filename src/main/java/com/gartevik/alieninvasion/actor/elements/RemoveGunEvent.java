/*
 * Detaches and disposes the ship's current gun sprite. It is skipped when the ship has been
 * removed or has no sprite.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.ActionCallback;

final class RemoveGunEvent implements ActionCallback {
    final AlienShipElement shipElement;

    RemoveGunEvent(AlienShipElement elem) {
        shipElement = elem;
    }

    @Override
    public final void run() {
        if (!shipElement.removed && shipElement.effect != null) {
            shipElement.removeActor(shipElement.effect);
            shipElement.effect.dispose();
        }
    }
}
