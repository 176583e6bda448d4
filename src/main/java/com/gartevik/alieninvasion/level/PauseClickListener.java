/*
 * Menu button listener that calls MenuStage.pauseGame on every touch down. It returns the base
 * InputListener result, which is false, so this listener gets no matching touchUp.
 */
package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class PauseClickListener extends InputListener {
    final MenuStage owner;

    PauseClickListener(MenuStage owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.pauseGame();
        return super.touchDown(event, x, y, pointer, button);
    }
}
