/*
 * Runs when the restart timer built by TransitionStartListener fires. It reaches the GameLevel
 * through that listener and restarts the level only while gameOver is false.
 */
package com.gartevik.alieninvasion.level;

import com.gartevik.alieninvasion.timing.Timer;
import com.gartevik.alieninvasion.timing.TimerListener;

final class ResumeCheckListener implements TimerListener {
    final TransitionStartListener owner;

    ResumeCheckListener(TransitionStartListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimer(Timer timer) {
        if(!this.owner.owner.gameOver) {
            this.owner.owner.restartLevel();
        }

    }
}
