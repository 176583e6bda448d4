/*
 * Timer callback that starts the owner's bobbing once the delay timer made in startAfterDelay
 * fires.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.Timer;
import com.gartevik.alieninvasion.timing.TimerListener;

final class StartBobCallback implements TimerListener
{
	final BobbingElement owner;
	StartBobCallback(BobbingElement owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onTimer(Timer timer)
	{
		owner.start();
	}
}
