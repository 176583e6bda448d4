/*
 * Allows diving again; the ufo schedules it half a second after reaching height 60.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.ActionCallback;

final class UfoLandCallback implements ActionCallback {
    final Ufo ufoElement;

    UfoLandCallback(Ufo elem) {
        ufoElement = elem;
    }

    @Override
    public final void run() {
        ufoElement.canDive = true;
    }
}
