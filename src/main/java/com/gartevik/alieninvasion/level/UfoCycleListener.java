/*
 * Run by the craft's Timer: fades out every laser, then advances cycleIndex, wrapping to 0 past
 * the last index, so six lasers give indexes 0 to 5.
 */
package com.gartevik.alieninvasion.level;

import com.gartevik.alieninvasion.timing.Timer;
import com.gartevik.alieninvasion.timing.TimerListener;

final class UfoCycleListener implements TimerListener {

	final Ufo owner;

	UfoCycleListener(Ufo owner) {this.owner = owner;}

	@Override public void onTimer(Timer timer) {
		for (int i = 0; i < owner.lasers.size(); i++) {
			owner.lasers.get(i).fadeOut();
		}

		owner.cycleIndex++;

		if (owner.cycleIndex > owner.lasers.size() - 1) {
			owner.cycleIndex = 0;
		}
	}

}
