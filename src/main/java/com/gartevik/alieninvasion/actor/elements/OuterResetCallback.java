package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.util.Timer;
import com.gartevik.alieninvasion.util.TimerListener;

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
        AlienShipElement.onOuterReset(this_outer);
    }
}
