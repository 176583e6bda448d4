package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.effects.BulletSprite;
import com.gartevik.alieninvasion.timing.ActionCallback;

final class ShowGunEvent implements ActionCallback {
    final AlienShipElement this_outer;

    ShowGunEvent(AlienShipElement elem) {
        this_outer = elem;
    }

    @Override
    public final void run() {
        // Skipped once the element is removed, so a late delayed callback adds nothing to it.
        if (!this_outer.removed) {
            this_outer.effect = new BulletSprite(this_outer.game, "gun");
            this_outer.addActor(this_outer.effect);
            // The offset is relative to this element and scaled by the screen factors.
            this_outer.effect.setX(Dimensions.SCALE_Y * 13.0f);
            this_outer.effect.setY(Dimensions.SCALE_W * 100.0f);
            this_outer.effect.show();
            this_outer.light.lightSource.setActive(true);
            AlienShipElement.launchGlow(this_outer);
        }
    }
}
