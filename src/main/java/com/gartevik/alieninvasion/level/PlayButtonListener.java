/*
 * Tracks whether the play image is pressed, as two flags in the owning SettingsScreen: touch down
 * sets playPressed and clears playReleased, and touch up does the reverse. SettingsScreen.act acts
 * on playPressed in the next frame.
 */
package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class PlayButtonListener extends InputListener {
    final SettingsScreen owner;

    PlayButtonListener(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.playPressed = true;
        this.owner.playReleased = false;
        // Returning true makes the stage deliver the matching touchUp to this listener.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.playPressed = false;
        this.owner.playReleased = true;
    }
}
