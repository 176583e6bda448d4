package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Action.OnActionCompleted;

/**
 * Hands control to GameLevel.finishIntro once the intro action completes.
 */
final class IntroCompletedListener implements OnActionCompleted {
    final GameLevel owner;

    IntroCompletedListener(GameLevel owner) {
        this.owner = owner;
    }

    @Override
    public final void completed(Action action) {
        GameLevel.finishIntro(this.owner);
    }
}
