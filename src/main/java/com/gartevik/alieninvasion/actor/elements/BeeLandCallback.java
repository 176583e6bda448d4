/*
 * Reopens launching for its bee; the bee schedules it 1.5 seconds after each landing.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.ActionCallback;

final class BeeLandCallback implements ActionCallback {
    final Bee beeElement;

    BeeLandCallback(Bee bee) {
        beeElement = bee;
    }

    @Override
    public final void run() {
        beeElement.canLaunch = true;
    }
}
