/*
 * Touch listener that hides its pause menu on any touch-down, then hands back the base
 * InputListener result, which by default does not claim the touch.
 */
package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class DismissListener extends InputListener {
    final PauseMenu ownerMenu;

    DismissListener(PauseMenu pauseMenu) {
        this.ownerMenu = pauseMenu;
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float x, float y, int pointer, int button) {
        this.ownerMenu.hide();
        return super.touchDown(inputEvent, x, y, pointer, button);
    }
}
