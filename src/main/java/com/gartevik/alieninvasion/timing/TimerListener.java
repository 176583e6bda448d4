/*
 * Single-method callback that receives the firing Timer, so one listener can serve and tell apart
 * several timers.
 */
package com.gartevik.alieninvasion.timing;

/**
 * Called by a {@link Timer} each time it fires.
 */
public interface TimerListener {
	void onTimer(Timer timer);
}
