/*
 * Delayed callback that creates one RocketSheep, adds it to the spawner's group and places it
 * vertically near the top of the stage.
 */
package com.gartevik.alieninvasion.manager;

import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.actor.RocketSheep;
import com.gartevik.alieninvasion.timing.ActionCallback;

final class TopRowSpawner implements ActionCallback {
	final ActorSpawner owner;
	private final int index = 0;

	TopRowSpawner(final ActorSpawner owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		RocketSheep rocketSheep = RocketSheep.createRocketSheep(owner.config);
		owner.stage.addActor(rocketSheep);

		// With index 0 the y value is stage height minus one scaled sheep height plus 50 scaled
		// units; for example, height 800, sheep height 100 and SCALE_H 1 give 800 - 100 + 50 =
		// 750.
		rocketSheep.placeAtY(owner.config.getHeight()- rocketSheep.getHeight()* (index + 1)*Dimensions.SCALE_H + 50*Dimensions.SCALE_H);
 	}
}
