package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.ActionCallback;

final class RemoveGunEvent implements ActionCallback {
    final AlienShipElement this_outer;

    RemoveGunEvent(AlienShipElement elem) {
        this_outer = elem;
    }

    @Override
    public final void run() {
        // effect is set only by ShowGunEvent; before that there is nothing to remove.
        if (!this_outer.removed && this_outer.effect != null) {
            this_outer.removeActor(this_outer.effect);
            this_outer.effect.dispose();
        }
    }
}
