/*
 * Detaches the given WarningGroup from its parent when run.
 */
package com.gartevik.alieninvasion.actor;


final class RemoveOnCompleted implements Runnable {
	final WarningGroup actor;

	RemoveOnCompleted(WarningGroup actor) {
		this.actor = actor;
	}

	@Override
	public final void run() {
		actor.remove();
	}
}
