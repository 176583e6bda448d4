/*
 * Replaces the ship's timer with a new two-second Timer that reports to the stored listener; the
 * previous Timer object is no longer referenced by the field.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.ActionCallback;
import com.gartevik.alieninvasion.timing.Timer;
import com.gartevik.alieninvasion.timing.TimerListener;

final class RestartTimerEvent implements ActionCallback {
    private final TimerListener listener;
    final AlienShipElement shipElement;

    RestartTimerEvent(AlienShipElement elem, TimerListener listener) {
        shipElement = elem;
        this.listener = listener;
    }

    @Override
    public final void run() {
        shipElement.timer = new Timer(2.0f, true, this.listener);
    }
}
