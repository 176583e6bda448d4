/*
 * Delayed callback that removes its SwingingObstacle, which also takes off and frees the
 * obstacle's light.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.timing.ActionCallback;

final class RemoveObstacleCallback implements ActionCallback
{
	final SwingingObstacle owner;
	RemoveObstacleCallback(SwingingObstacle owner)
	{
		this.owner = owner;
	}
	@Override
	public final void run()
	{
		owner.remove();
	}
}
