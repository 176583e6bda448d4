/*
 * Runs when a TriggerAction's delay timer fires and removes that timer from the stage's effects,
 * but only when the trigger has a listener and a non-empty applyTo; otherwise the timer stays
 * registered.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.Timer;
import com.gartevik.alieninvasion.timing.TimerListener;

final class TriggerActionCallback implements TimerListener
{
	final TriggerAction trigger;
	TriggerActionCallback(TriggerAction trigger)
	{
		this.trigger = trigger;
	}
	@Override
	public final void onTimer(Timer timer)
	{
		if(this.trigger.onActionTriggered != null && !this.trigger.applyTo.equalsIgnoreCase(""))
		{
			TriggerListener listener = this.trigger.onActionTriggered;
			this.trigger.stage.removeEffect(timer);
		}
	}
}
