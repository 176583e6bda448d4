package com.gartevik.alieninvasion.actor.elements;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.gartevik.alieninvasion.timing.ActionCallback;

/**
 * Puts the bee back at its spawn point with a new random turn timer and direction, then fades it
 * in.
 */
final class BeeRespawnEvent implements ActionCallback {
    final Bee this_outer;

    BeeRespawnEvent(Bee bee) {
        this_outer = bee;
    }

    @Override
    public final void run() {
        this_outer.setX(this_outer.startX);
        this_outer.setY(this_outer.startY);
        this_outer.elapsedTime = MathUtils.random(0.0f, 3.0f);
        this_outer.maxTime = MathUtils.random(this_outer.elapsedTime, 6.0f);
        // random(1) returns 0 or 1, an even chance of either direction.
        if (MathUtils.random(1) == 0) {
            this_outer.horizontalSpeed = 20.0f;
        } else {
            this_outer.horizontalSpeed = -20.0f;
        }
        this_outer.active = true;
        AlphaAction fadeIn = Actions.fadeIn(0.7f);
        this_outer.addAction(fadeIn);
    }
}
