/*
 * Timer callback that sets its AggressorElement's attacking flag back to false when the cooldown
 * timer fires.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.Timer;
import com.gartevik.alieninvasion.timing.TimerListener;

final class AttackCooldownCallback implements TimerListener
{
	final AggressorElement owner;
	AttackCooldownCallback(AggressorElement owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onTimer(Timer timer)
	{
		owner.attacking = false;
	}
}
