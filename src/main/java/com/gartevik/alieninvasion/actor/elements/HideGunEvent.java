/*
 * Switches off the ship's light source unless the ship has been removed; ShowGunEvent switches the
 * same light on.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.ActionCallback;

final class HideGunEvent implements ActionCallback {
    final AlienShipElement shipElement;

    HideGunEvent(AlienShipElement elem) {
        shipElement = elem;
    }

    @Override
    public final void run() {
        if (!shipElement.removed) {
            shipElement.light.lightSource.setActive(false);
        }
    }
}
