package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.Timer;
import com.gartevik.alieninvasion.timing.TimerListener;

final class UfoDiveCallback implements TimerListener {
    final Ufo this_outer;

    UfoDiveCallback(Ufo elem) {
        this_outer = elem;
    }

    @Override
    public final void onTimer(Timer timer) {
        // Dives only once the ufo has passed the entry trigger.
        if (this_outer.hitTriggered) {
            this_outer.dive();
        }
    }
}
