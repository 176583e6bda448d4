package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Action.OnActionCompleted;
import com.gartevik.alieninvasion.timer.Timer;

/**
 * Once the transition action ends, removes the player, stops the idle timers and builds
 * wobbleTimer from shakeStrength.
 */
final class TransitionStartListener implements OnActionCompleted {
    final GameLevel owner;

    TransitionStartListener(GameLevel owner) {
        this.owner = owner;
    }

    @Override
    public final void completed(Action action) {
        this.owner.player.remove();
        ResumeCheckListener resumeCheckListener = new ResumeCheckListener(this);
        // Idle timers are stopped before wobbleTimer is replaced.
        GameLevel.stopIdleTimers(this.owner);
        this.owner.wobbleTimer = new Timer(this.owner.shakeStrength, false, resumeCheckListener);
    }
}
