package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.Timer;
import com.gartevik.alieninvasion.timing.TimerListener;

/**
 * Timer listener that hands each tick to the owning element's outer-reset handler.
 */
final class OuterResetCallback implements TimerListener {
    final AlienShipElement this_outer;

    OuterResetCallback(AlienShipElement elem) {
        this_outer = elem;
    }

    @Override
    public final void onTimer(Timer timer) {
        AlienShipElement.startAttack(this_outer);
    }
}
