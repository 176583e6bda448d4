package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Action.OnActionCompleted;

final class ComboRemoveListener implements OnActionCompleted {
    final MenuStage owner;

    ComboRemoveListener(MenuStage owner) {
        this.owner = owner;
    }

    /**
     * Removes whatever label comboActor holds at completion time.
     */
    @Override
    public final void completed(Action action) {
        this.owner.comboActor.remove();
    }
}
