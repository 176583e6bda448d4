/*
 * Runnable placed at the end of a tap hint's action sequence in MenuStage.showPopup; it removes
 * the hint actor it was built with from its parent.
 */
package com.gartevik.alieninvasion.level;

import com.gartevik.alieninvasion.actor.TapHintGroup;

final class RemoveActorListener implements Runnable {
    final MenuStage owner;
    private final TapHintGroup popupActor;

    RemoveActorListener(MenuStage owner, TapHintGroup popupActor) {
        this.owner = owner;
        this.popupActor = popupActor;
    }

    @Override
    public final void run() {
        this.popupActor.remove();
    }
}
