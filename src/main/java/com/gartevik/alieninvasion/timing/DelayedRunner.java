/*
 * Eagerly created singleton whose public list is the queue of scheduled actions. schedule only
 * appends, so an action scheduled twice is updated twice per frame.
 */
package com.gartevik.alieninvasion.timing;

import java.util.ArrayList;

/**
 * The one shared list of scheduled {@link DelayedAction}s. GameStage.act updates each entry and
 * drops finished ones.
 */
public class DelayedRunner {
	private static final DelayedRunner instance = new DelayedRunner();

	public final ArrayList<DelayedAction> timers = new ArrayList<DelayedAction>();

	public static DelayedRunner getInstance() {
		return instance;
	}

	public static void schedule(DelayedAction action) {
		instance.timers.add(action);
	}
}
