package com.gartevik.alieninvasion.level;


/**
 * Hands control to GameLevel.finishShake once the shake action completes.
 */
final class IntroCompletedListener implements Runnable {
    final GameLevel owner;

    IntroCompletedListener(GameLevel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameLevel.finishShake(this.owner);
    }
}
