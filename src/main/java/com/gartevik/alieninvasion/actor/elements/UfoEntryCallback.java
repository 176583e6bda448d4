/*
 * Runs five seconds after the ufo is triggered and sends it left at 400 per second; UfoRemoveEvent
 * follows five seconds after that.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.ActionCallback;
import com.gartevik.alieninvasion.timing.DelayedAction;
import com.gartevik.alieninvasion.timing.DelayedRunner;

final class UfoEntryCallback implements ActionCallback {
    final Ufo ufoElement;

    UfoEntryCallback(Ufo elem) {
        ufoElement = elem;
    }

    // Turns the ufo around and removes it a few seconds later
    @Override
    public final void run() {
        ufoElement.speed = -400.0f;
        // A negative scaleX mirrors the image to face the new direction.
        ufoElement.setScaleX(-1.0f);
        DelayedRunner.schedule(new DelayedAction(5.0f, false, new UfoRemoveEvent(ufoElement)));
    }
}
