/*
 * Runs after the collected magnet icon's fly-in actions end; it shakes the game screen and marks
 * the magnet as active.
 */
package com.gartevik.alieninvasion.level;


final class MagnetDoneListener implements Runnable {
    final MenuStage owner;

    MagnetDoneListener(MenuStage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.game.shakeScreen(3.0F, 0.4F);
        this.owner.magnetActive = true;
    }
}
