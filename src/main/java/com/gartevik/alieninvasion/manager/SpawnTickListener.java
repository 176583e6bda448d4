/*
 * Timer listener for ActorSpawner: on every tick it picks a rocket count from the spawner's level
 * and schedules that many ActorSpawnAction callbacks, one for each whole step of delay.
 */
package com.gartevik.alieninvasion.manager;

import com.gartevik.alieninvasion.timing.DelayedAction;
import com.gartevik.alieninvasion.timing.DelayedRunner;
import com.gartevik.alieninvasion.timing.Timer;
import com.gartevik.alieninvasion.timing.TimerListener;

final class SpawnTickListener implements TimerListener {
	final ActorSpawner owner;

	SpawnTickListener(ActorSpawner owner) {
		this.owner = owner;
	}

	@Override
	public final void onTimer(Timer timer) {
		int rocketCount = 1;
 		// Type 0 means spawning is off, so the tick does nothing.
 		if (owner.type != 0) {
			// Level 0 keeps one rocket, level 1 gives two, level 2 a random count, and any other
			// level zero.
			if (owner.level != 0) {
				if (owner.level == 1) {
					rocketCount = 2;
				} else if (owner.level == 2) {
					// (int)(random*100) falls in 0..99, and %3 + 1 maps it to 1..3; for example,
					// 0.47 gives 47, 47 % 3 is 2, so the count is 3.
					rocketCount = (int) (Math.random() * 100) % 3 + 1;
				} else {
					rocketCount = 0;
				}

			}

			float time = 0;
			for (int i = 0; i < rocketCount; i++) {
				// The rockets get delays of 0, 1 and 2, in order, so they are staggered instead of
				// appearing at the same moment.
				time = i ;
				DelayedRunner.schedule(new DelayedAction(time, false,
						new ActorSpawnAction(this.owner)));
  			}

 		}
	}
}
