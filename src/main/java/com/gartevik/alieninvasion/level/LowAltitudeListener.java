package com.gartevik.alieninvasion.level;

import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.timing.ActionCallback;

final class LowAltitudeListener implements ActionCallback {
    final GameLevel owner;

    LowAltitudeListener(GameLevel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Runs on every update while player y is below 70 * SCALE_H; skipped while hud is null.
        if(this.owner.player.getY() < 70.0F * Dimensions.SCALE_H && this.owner.hud != null) {
            this.owner.hud.showPopup();
        }

    }
}
