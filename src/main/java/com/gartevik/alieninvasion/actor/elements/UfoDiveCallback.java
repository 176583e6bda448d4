/*
 * Listener on the ufo's dive timer that makes it dive once the trigger band has been reached.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.Timer;
import com.gartevik.alieninvasion.timing.TimerListener;

final class UfoDiveCallback implements TimerListener {
    final Ufo ufoElement;

    UfoDiveCallback(Ufo elem) {
        ufoElement = elem;
    }

    @Override
    public final void onTimer(Timer timer) {
        if (ufoElement.hitTriggered) {
            ufoElement.dive();
        }
    }
}
