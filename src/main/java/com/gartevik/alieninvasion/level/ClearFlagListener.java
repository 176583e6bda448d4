/*
 * Timer callback that sets the owning GameLevel's gameOver flag back to false each time the timer
 * fires; the timer argument is not used.
 */
package com.gartevik.alieninvasion.level;

import com.gartevik.alieninvasion.timing.Timer;
import com.gartevik.alieninvasion.timing.TimerListener;

final class ClearFlagListener implements TimerListener {
    final GameLevel owner;

    ClearFlagListener(GameLevel owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimer(Timer timer) {
        this.owner.gameOver = false;
    }
}
