package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ActivateListener extends InputListener {
    final PauseMenu ownerMenu;

    ActivateListener(PauseMenu pauseMenu) {
        this.ownerMenu = pauseMenu;
    }

    /**
     * Asks the menu to exit to the title screen, and passes the base touchDown result
     * through unchanged.
     */
    @Override
    public final boolean touchDown(InputEvent inputEvent, float x, float y, int pointer, int button) {
        this.ownerMenu.exitToMenu();
        return super.touchDown(inputEvent, x, y, pointer, button);
    }
}
