/*
 * Runs when a BobbingElement finishes its upward leg: it sets minX to maxX less 0 to 19 scaled
 * units, then moves the owner down by travelDistance over 1 second and chains raiseListener, so
 * the two listeners alternate.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.gartevik.alieninvasion.Dimensions;

final class LowerCompletedListener implements Runnable
{
	final BobbingElement owner;
	LowerCompletedListener(BobbingElement owner)
	{
		this.owner = owner;
	}
	@Override
	public final void run()
	{
		owner.minX = owner.maxX - owner.random.nextInt(20)*Dimensions.SCALE_X;
		MoveToAction bobUpAction = Actions.moveTo(owner.getX() , owner.getY() - owner.travelDistance, 1, Interpolation.fade);
		owner.addAction(Actions.sequence(bobUpAction, Actions.run(owner.raiseListener)));
	}
}
