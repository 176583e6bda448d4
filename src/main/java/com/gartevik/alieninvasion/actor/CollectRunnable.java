/*
 * Switches the game to a freshly built MenuScreen using the pause menu's game reference. It then
 * starts the shared music only when the sound preference is on.
 */
package com.gartevik.alieninvasion.actor;

import com.gartevik.alieninvasion.screen.MenuScreen;

final class CollectRunnable implements Runnable {
    final PauseMenu ownerMenu;

    CollectRunnable(PauseMenu pauseMenu) {
        this.ownerMenu = pauseMenu;
    }

    public final void run() {
        MenuScreen menuScreen = new MenuScreen(this.ownerMenu.game.game);
        this.ownerMenu.game.game.setScreen(menuScreen);
        if (this.ownerMenu.game.game.gameData.prefs.soundOn) {
            this.ownerMenu.game.game.gameData.music.play();
        }

    }
}
