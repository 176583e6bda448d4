package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.ActionCallback;

/**
 * Fires 1.5 s after the bee lands and allows the next launch.
 */
final class BeeLandCallback implements ActionCallback {
    final Bee this_outer;

    BeeLandCallback(Bee bee) {
        this_outer = bee;
    }

    @Override
    public final void run() {
        this_outer.canLaunch = true;
    }
}
