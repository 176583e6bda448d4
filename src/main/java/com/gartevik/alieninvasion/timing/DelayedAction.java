/*
 * Adapts a no-argument ActionCallback to a TimerListener. The timer runs from creation, and when
 * repeating it calls the callback once for each delay that passes.
 */
package com.gartevik.alieninvasion.timing;

/**
 * A {@link Timer} that runs its callback once after a delay, or every delay when repeating.
 * Scheduled with {@link DelayedRunner#schedule(DelayedAction)} and advanced through
 * {@link #update(float)}.
 */
public class DelayedAction extends Timer {

	public DelayedAction(float delay, boolean repeat, final ActionCallback callback) {
		super(delay, repeat, new TimerListener() {
			@Override
			public void onTimer(Timer timer) {
				callback.run();
			}
		});
	}
}
