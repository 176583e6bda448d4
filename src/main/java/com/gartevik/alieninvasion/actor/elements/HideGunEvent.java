package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.ActionCallback;

final class HideGunEvent implements ActionCallback {
    final AlienShipElement this_outer;

    HideGunEvent(AlienShipElement elem) {
        this_outer = elem;
    }

    @Override
    public final void run() {
        // Guarded like the show event, so a late callback leaves removed elements alone.
        if (!this_outer.removed) {
            this_outer.light.lightSource.setActive(false);
        }
    }
}
