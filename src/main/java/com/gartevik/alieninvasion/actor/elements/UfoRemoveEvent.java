/*
 * Last step of the ufo's exit, detaching it from its parent through scene2d's remove.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.ActionCallback;

final class UfoRemoveEvent implements ActionCallback {
    final Ufo ufoElement;

    UfoRemoveEvent(Ufo elem) {
        ufoElement = elem;
    }

    @Override
    public final void run() {
        ufoElement.remove();
    }
}
