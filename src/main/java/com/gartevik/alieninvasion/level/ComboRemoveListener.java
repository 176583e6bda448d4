/*
 * Runnable queued at the end of a combo label's actions in MenuStage.act; it removes
 * MenuStage.comboActor from the stage.
 */
package com.gartevik.alieninvasion.level;


final class ComboRemoveListener implements Runnable {
    final MenuStage owner;

    ComboRemoveListener(MenuStage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.comboActor.remove();
    }
}
