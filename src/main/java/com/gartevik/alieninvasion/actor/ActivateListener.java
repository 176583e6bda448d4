package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ActivateListener extends InputListener {
    final PauseMenu outer;

    ActivateListener(PauseMenu pauseMenu) {
        this.outer = pauseMenu;
    }

    /**
     * Asks the menu to show later rather than at once, and passes the base touchDown result
     * through unchanged.
     */
    @Override
    public final boolean touchDown(InputEvent inputEvent, float x, float y, int pointer, int button) {
        this.outer.showLater();
        return super.touchDown(inputEvent, x, y, pointer, button);
    }
}
