/*
 * Ship animation listener: when an animation finishes on frame 10, it rewinds the ship's first
 * animation, which may not be the one passed in, to frame 0.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.actor.AnimationListener;
import com.gartevik.alieninvasion.actor.AtlasAnimation;

final class TenHitTrigger implements AnimationListener {
    final AlienShipElement shipElement;

    TenHitTrigger(AlienShipElement elem) {
        shipElement = elem;
    }

    @Override
    public final void onFinished(AtlasAnimation animation) {
        if (animation.getFrame() == 10) {
            shipElement.animations.get(0).seekFrame(0);
        }
    }
}
