package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.Timer;
import com.gartevik.alieninvasion.timing.TimerListener;

/**
 * Timer listener that starts the owning ship's attack when its timer fires.
 */
final class OuterResetCallback implements TimerListener {
    final AlienShipElement shipElement;

    OuterResetCallback(AlienShipElement elem) {
        shipElement = elem;
    }

    @Override
    public final void onTimer(Timer timer) {
        AlienShipElement.startAttack(shipElement);
    }
}
