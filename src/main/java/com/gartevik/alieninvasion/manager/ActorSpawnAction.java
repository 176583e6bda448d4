/*
 * Delayed callback that builds one rocket of the kind picked by its ActorSpawner's type and adds
 * it to that spawner's group.
 */
package com.gartevik.alieninvasion.manager;

import com.gartevik.alieninvasion.actor.RocketDiver;
import com.gartevik.alieninvasion.actor.RocketFlyer;
import com.gartevik.alieninvasion.actor.RocketSheep;
import com.gartevik.alieninvasion.timing.ActionCallback;

final class ActorSpawnAction implements ActionCallback {
	final ActorSpawner owner;

	ActorSpawnAction(final ActorSpawner actorSpawner) {
		owner = actorSpawner;
	}

	@Override
	public final void run() {
		// Type 1 builds a RocketSheep, 2 a RocketFlyer and 3 a RocketDiver, while any other type
		// spawns nothing; each actor is reset only after it has been added to the group.
		if (owner.type == 1) {
			RocketSheep spawnedRocket = RocketSheep
					.createRocketSheep(owner.config);
			owner.stage.addActor(spawnedRocket);
			spawnedRocket.reset();
		}if (owner.type == 2) {
			RocketFlyer spawnedRocket = RocketFlyer
					.createRocket(owner.config);
			owner.stage.addActor(spawnedRocket);
			spawnedRocket.reset();
		}if (owner.type == 3) {
			RocketDiver spawnedRocket = RocketDiver
					.createRocket(owner.config);
			owner.stage.addActor(spawnedRocket);
			spawnedRocket.reset();
		}
	}
}
