package com.gartevik.alieninvasion.level;

/**
 * Forwards the 4 s level timer's firing to its GameLevel's onTopBandTimeout.
 */
final class LevelTimerListener implements com.gartevik.alieninvasion.timing.TimerListener {
    final GameLevel owner;

    LevelTimerListener(GameLevel owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimer(com.gartevik.alieninvasion.timing.Timer t) {
        owner.onTopBandTimeout();
    }
}
