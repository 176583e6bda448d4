package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Action.OnActionCompleted;

/**
 * Completion callback that detaches the given warning group from its parent when the action ends.
 */
final class RemoveOnCompleted implements OnActionCompleted {
	final WarningGroup actor;

	RemoveOnCompleted(WarningGroup actor) {
		this.actor = actor;
	}

	@Override
	public final void completed(Action action) {
		actor.remove();
	}
}
