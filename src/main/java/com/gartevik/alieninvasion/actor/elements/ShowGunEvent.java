/*
 * Unless the ship has been removed, creates a gun bullet sprite, attaches it at a scaled offset
 * and shows it, switches the ship's light on and starts its glow. Each run stores a new sprite in
 * the ship's effect field, which RemoveGunEvent later detaches.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.effects.BulletSprite;
import com.gartevik.alieninvasion.timing.ActionCallback;

final class ShowGunEvent implements ActionCallback {
    final AlienShipElement shipElement;

    ShowGunEvent(AlienShipElement elem) {
        shipElement = elem;
    }

    @Override
    public final void run() {
        if (!shipElement.removed) {
            shipElement.effect = new BulletSprite(shipElement.game, "gun");
            shipElement.addActor(shipElement.effect);
            shipElement.effect.setX(Dimensions.SCALE_Y * 13.0f);
            shipElement.effect.setY(Dimensions.SCALE_W * 100.0f);
            shipElement.effect.show();
            shipElement.light.lightSource.setActive(true);
            AlienShipElement.launchGlow(shipElement);
        }
    }
}
