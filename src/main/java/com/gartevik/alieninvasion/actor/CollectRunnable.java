package com.gartevik.alieninvasion.actor;

import com.gartevik.alieninvasion.screen.MenuScreen;

final class CollectRunnable implements Runnable {
    final PauseMenu outer;

    CollectRunnable(PauseMenu pauseMenu) {
        this.outer = pauseMenu;
    }

    /**
     * Swaps in a fresh menu screen, then restarts the menu audio only when sound is enabled in
     * settings.
     */
    public final void run() {
        MenuScreen menuScreen = new MenuScreen(this.outer.game.game);
        this.outer.game.game.setScreen(menuScreen);
        if (this.outer.game.game.gameData.prefs.soundOn) {
            this.outer.game.game.gameData.music.play();
        }

    }
}
