/*
 * Holds the settings of one trigger and starts its delay: with a positive delayTime the first call
 * creates a timer and registers it with the stage as an effect, and later calls reset, restart and
 * re-register that same timer. When the timer fires, TriggerActionCallback takes it off the stage
 * if a listener and a target are set.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.level.GameStage;
import com.gartevik.alieninvasion.timing.Timer;
import com.gartevik.alieninvasion.timing.TimerListener;

public class TriggerAction
{
	public String triggerUID = "";
	public String triggerFrom = "";
	public String applyTo = "";
	public int triggerType = -1;
	public int actionType = -1;
	public int delayTime = 0;
	public String data = "";
	public TriggerListener onActionTriggered = null;
	/**
	 * Must be set before triggerAction runs with a positive delay, since the timer is registered
	 * through it.
	 */
	GameStage stage = null;

	private Timer timer = null;
	private TimerListener onTriggerTimer = null;;
	
	public void triggerAction()
	{
		if(this.delayTime>0)
		{
			if(this.timer==null)
			{
				onTriggerTimer = new TriggerActionCallback(this);;
				timer = new Timer(this.delayTime,false,true,onTriggerTimer);
				stage.addEffect(timer);
			}
			else
			{
				timer.reset();
				timer.start();
				stage.addEffect(timer);
			}
		}
		else
		{
			if(onActionTriggered != null && !applyTo.equalsIgnoreCase(""))
			{
				TriggerListener listener = onActionTriggered;
			}
		}
	}
}
