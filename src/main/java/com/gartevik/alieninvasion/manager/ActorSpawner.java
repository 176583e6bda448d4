/*
 * Holds the spawn settings (type and level), the target group and the stage config, and drives
 * spawning: its Timer calls SpawnTickListener, which schedules ActorSpawnAction callbacks that
 * read these package-private fields. update must be called every frame for the timer to advance,
 * and setSpawn changes what later ticks produce.
 */
package com.gartevik.alieninvasion.manager;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.alieninvasion.level.GameStage;
import com.gartevik.alieninvasion.timing.DelayedAction;
import com.gartevik.alieninvasion.timing.DelayedRunner;
import com.gartevik.alieninvasion.timing.Timer;

public final class ActorSpawner {
	int type;
	int level;
	Group stage;
	GameStage config;
	private Timer timer;

	public ActorSpawner(Group stage, GameStage config) {
		this.stage = stage;
		this.config = config;
		timer = new Timer(5, true, true, new SpawnTickListener(this));
	}

	public final void setSpawn(int _type, int _level) {
		type = _type;
		level = _level;
 	}

	public final void spawnAll() {
		// The loop runs once, with i equal to 0, so it schedules a single TopRowSpawner.
		for (int i = 0; i <= 0; i++) {
			DelayedRunner.schedule(new DelayedAction(i, false, new TopRowSpawner(this)));
		}
	}

	public final void update(float dt) {
		timer.update(dt);
	}
}
