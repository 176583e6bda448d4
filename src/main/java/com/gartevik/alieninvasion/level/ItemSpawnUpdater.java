/*
 * Action callback that advances three pieces of GameLevel state when run: it starts the next
 * queued ambience, moves the next queued decor actor, and sets the warning manager's spawn
 * settings from the level of a ground segment. Each step is skipped when its list is too short, so
 * empty lists are harmless.
 */
package com.gartevik.alieninvasion.level;

import com.gartevik.alieninvasion.data.vo.ConfigDurationVO;
import com.gartevik.alieninvasion.timing.ActionCallback;

final class ItemSpawnUpdater implements ActionCallback {
    final GameLevel owner;

    ItemSpawnUpdater(GameLevel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if(this.owner.ambienceQueue.size() > 0) {
            // ambienceTimer takes the size of the queue head before playNextAmbience runs.
            this.owner.ambienceTimer = this.owner.ambienceQueue.get(0).size;
            GameLevel.playNextAmbience(this.owner);
        }

        if(this.owner.decorList.size() > 0) {
            if(this.owner.ambienceQueue.size() > 0) {
                this.owner.moveBackground(this.owner.decorList.remove(0), this.owner.ambienceQueue.get(0).size);
            } else {
                // With no ambience queued, the decor move falls back to a fixed 3.0 value in place
                // of the queue head's size.
                this.owner.moveBackground(this.owner.decorList.remove(0), 3.0F);
            }
        }

        // The segment at index 1 needs at least two segments; its level name is looked up to pick
        // the flying item type and difficulty.
        if(this.owner.groundLayer.segments.size() > 1) {
            String name = this.owner.groundLayer.segments.get(1).level.levelName;
            ConfigDurationVO durationVO = this.owner.findLevel(name);
            this.owner.warningManager.setSpawn(durationVO.flyingItemType, durationVO.difficulty);
        }

    }
}
