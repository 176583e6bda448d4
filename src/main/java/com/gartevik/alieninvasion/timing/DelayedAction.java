package com.gartevik.alieninvasion.timing;

/**
 * Runs its callback once after a delay, or every delay when repeating. Scheduled with
 * {@link DelayedRunner#schedule(DelayedAction)} and advanced through {@link #update(float)}.
 */
public class DelayedAction {
	public boolean finished = false;

	private final float delay;
	private final boolean repeat;
	private final ActionCallback callback;
	private float elapsed = 0;

	public DelayedAction(float delay, boolean repeat, ActionCallback callback) {
		this.delay = delay;
		this.repeat = repeat;
		this.callback = callback;
	}

	public void update(float delta) {
		if (finished) {
			return;
		}
		elapsed += delta;
		if (elapsed >= delay) {
			if (repeat) {
				elapsed -= delay;
			} else {
				finished = true;
			}
			callback.run();
		}
	}
}
