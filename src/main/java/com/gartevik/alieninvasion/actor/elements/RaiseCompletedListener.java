/*
 * Runs when a BobbingElement finishes its downward leg: it sets maxX to minX plus 0 to 19 scaled
 * units, then moves the owner up by travelDistance over 1 second and chains lowerListener,
 * continuing the alternation.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.gartevik.alieninvasion.Dimensions;

final class RaiseCompletedListener implements Runnable
{
	final BobbingElement owner;
	RaiseCompletedListener(BobbingElement owner)
	{
		this.owner = owner;
	}
	@Override
	public final void run()
	{
		owner.maxX = owner.minX + owner.random.nextInt(20)*Dimensions.SCALE_X;
		MoveToAction bobDownAction = Actions.moveTo(owner.getX() , owner.getY() + owner.travelDistance, 1, Interpolation.fade);
		owner.addAction(Actions.sequence(bobDownAction, Actions.run(owner.lowerListener)));
	}
}
