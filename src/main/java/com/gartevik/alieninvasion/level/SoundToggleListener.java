/*
 * Sets the owning SettingsScreen's toggleSound flag on touch up, and act consumes it. touchDown
 * returns true so that the stage sends this listener the matching touchUp.
 */
package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class SoundToggleListener extends InputListener {
    final SettingsScreen owner;

    SoundToggleListener(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.toggleSound = true;
    }
}
