package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.ActionCallback;

/**
 * Delayed hook that gives the bee its chance to buzz.
 */
final class BeeBuzzCallback implements ActionCallback {
    final Bee this_outer;

    BeeBuzzCallback(Bee bee) {
        this_outer = bee;
    }

    @Override
    public final void run() {
        this_outer.playBuzz();
    }
}
