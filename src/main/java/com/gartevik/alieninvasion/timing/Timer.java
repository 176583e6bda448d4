/*
 * Adds up the seconds fed to update and calls the listener when the total reaches the period.
 * running, paused and finished each stop the counting. start clears paused and finished, stop and
 * reset clear the count, and cancel sets finished.
 */
package com.gartevik.alieninvasion.timing;

/**
 * Fires its listener after a number of seconds, once or (repeat) every period. It does not tick
 * by itself: whoever owns it calls {@link #update(float)} with the frame's delta.
 */
public class Timer {
	public boolean finished = false;

	private final float seconds;
	private final boolean repeat;
	private final TimerListener listener;
	private float elapsed = 0;
	private boolean running = false;
	private boolean paused = false;

	/**
	 * One-shot timer, running from creation.
	 */
	public Timer(float seconds, TimerListener listener) {
		this(seconds, false, true, listener);
	}

	/**
	 * Timer running from creation.
	 */
	public Timer(float seconds, boolean repeat, TimerListener listener) {
		this(seconds, repeat, true, listener);
	}

	public Timer(float seconds, boolean repeat, boolean autoStart, TimerListener listener) {
		this.seconds = seconds;
		this.repeat = repeat;
		this.listener = listener;
		// With autoStart false, the timer counts nothing until start is called.
		this.running = autoStart;
	}

	/**
	 * Runs (again), from where the count stands; a paused timer is resumed.
	 */
	public void start() {
		running = true;
		paused = false;
		// elapsed is left alone, so a cancelled timer that is started again resumes from its old
		// count.
		finished = false;
	}

	/**
	 * Stops the timer and sets its count back to 0.
	 */
	public void stop() {
		running = false;
		elapsed = 0;
	}

	/**
	 * Holds the count where it stands until {@link #start()}.
	 */
	public void pause() {
		paused = true;
	}

	public boolean isPaused() {
		return paused;
	}

	/**
	 * Sets the count back to 0 and clears finished; the timer keeps its running state.
	 */
	public void reset() {
		elapsed = 0;
		finished = false;
	}

	/**
	 * Stops the timer for good: it never fires again unless reset and started.
	 */
	public void cancel() {
		running = false;
		finished = true;
	}

	public void update(float delta) {
		if (!running || paused || finished) {
			return;
		}
		elapsed += delta;
		if (elapsed >= seconds) {
			if (repeat) {
				// Subtracting keeps the overshoot: a 1-second timer fed 1.3 and then 0.8 fires
				// both times, because 0.3 plus 0.8 reaches 1.1. A single update fires at most
				// once, even when its delta spans several periods.
				elapsed -= seconds;
			} else {
				// Marked done before the listener runs, so the listener may reset and start it again.
				elapsed = 0;
				running = false;
				finished = true;
			}
			listener.onTimer(this);
		}
	}
}
