/*
 * Returns a bee to its stored start point, rerolls its patrol timing and heading, reactivates it
 * and fades it in over 0.7 seconds.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.gartevik.alieninvasion.timing.ActionCallback;

final class BeeRespawnEvent implements ActionCallback {
    final Bee beeElement;

    BeeRespawnEvent(Bee bee) {
        beeElement = bee;
    }

    @Override
    public final void run() {
        beeElement.setX(beeElement.startX);
        beeElement.setY(beeElement.startY);
        beeElement.elapsedTime = MathUtils.random(0.0f, 3.0f);
        // This uses the same rule as the constructor: the first leg after a respawn lasts between
        // 0 and 6 s.
        beeElement.maxTime = MathUtils.random(beeElement.elapsedTime, 6.0f);
        // random(1) yields 0 or 1, so each direction has even odds.
        if (MathUtils.random(1) == 0) {
            beeElement.horizontalSpeed = 20.0f;
        } else {
            beeElement.horizontalSpeed = -20.0f;
        }
        beeElement.active = true;
        AlphaAction fadeIn = Actions.fadeIn(0.7f);
        beeElement.addAction(fadeIn);
    }
}
