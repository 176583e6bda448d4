package com.gartevik.alieninvasion.level;

import com.gartevik.alieninvasion.timing.Timer;

/**
 * Once the transition action ends, removes the player, stops the idle timers and builds
 * restartTimer from restartDelay.
 */
final class TransitionStartListener implements Runnable {
    final GameLevel owner;

    TransitionStartListener(GameLevel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.player.remove();
        ResumeCheckListener resumeCheckListener = new ResumeCheckListener(this);
        // Idle timers are stopped before restartTimer is replaced.
        GameLevel.stopIdleTimers(this.owner);
        this.owner.restartTimer = new Timer(this.owner.restartDelay, false, resumeCheckListener);
    }
}
