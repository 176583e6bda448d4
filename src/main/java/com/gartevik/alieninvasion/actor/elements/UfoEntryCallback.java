package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.ActionCallback;
import com.gartevik.alieninvasion.timing.DelayedAction;
import com.gartevik.alieninvasion.timing.DelayedRunner;

final class UfoEntryCallback implements ActionCallback {
    final Ufo this_outer;

    UfoEntryCallback(Ufo elem) {
        this_outer = elem;
    }

    // Turns the ufo around and removes it a few seconds later
    @Override
    public final void run() {
        // A negative speed sends it back; scale -1 mirrors the sprite to match.
        this_outer.speed = -400.0f;
        this_outer.setScaleX(-1.0f);
        DelayedRunner.schedule(new DelayedAction(5.0f, Boolean.valueOf(false), new UfoRemoveEvent(this_outer)));
    }
}
