/*
 * Callback with no arguments, invoked from a timer's update once the delay has passed.
 */
package com.gartevik.alieninvasion.timing;

/**
 * Work run by a {@link DelayedAction} once its delay has passed.
 */
public interface ActionCallback {
	void run();
}
