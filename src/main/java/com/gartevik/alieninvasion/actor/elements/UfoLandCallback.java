package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.ActionCallback;

/**
 * Runs 0.5 s after touching ground and allows the next dive.
 */
final class UfoLandCallback implements ActionCallback {
    final Ufo this_outer;

    UfoLandCallback(Ufo elem) {
        this_outer = elem;
    }

    @Override
    public final void run() {
        this_outer.canDive = true;
    }
}
