/*
 * Timed callback that asks its bee to try a buzz; the bee's constructor schedules it.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.ActionCallback;

final class BeeBuzzCallback implements ActionCallback {
    final Bee beeElement;

    BeeBuzzCallback(Bee bee) {
        beeElement = bee;
    }

    @Override
    public final void run() {
        beeElement.playBuzz();
    }
}
