/*
 * Moves an element up and down without end: start places and scales it, then a 1 second move by
 * travelDistance in y hands off to LowerCompletedListener, which moves it back and hands off to
 * RaiseCompletedListener, and so on. The start can be deferred by a delay timer that act advances.
 * The listeners also reshuffle minX and maxX with the shared Random.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.level.GameStage;
import com.gartevik.alieninvasion.timing.Timer;

import java.util.Random;

public final class BobbingElement extends ImageElement
{
	float maxX;
	float minX;
	float travelDistance;
	private Timer delayTimer;
	Random random;
	Runnable lowerListener;
	Runnable raiseListener;

	public BobbingElement(ElementVO eleVO,GameStage stage)
	{
		super(eleVO,stage);
		// Height of each leg: the stage height less 120 scaled units.
		travelDistance = stage.getHeight() - 120.0f*Dimensions.SCALE_H;
	}
	
	public final void startAfterDelay(float delay)
	{
		StartBobCallback timerListener = new StartBobCallback(this);
		// A positive delay creates the timer only once; a zero or negative delay, or a call while
		// a timer already exists, starts at once.
		if(delay>0 && delayTimer==null)
		{
			delayTimer = new Timer(delay,false,timerListener);
		}
		else
		{
			start();
		}
	}
	
	final void start()
	{
		this.setY(80.0f*Dimensions.SCALE_H);
		this.setX(this.getX() + 15.0f*Dimensions.SCALE_X);
		this.setScaleX(0.75f);
		this.setScaleY(0.75f);
		
		// random and both listeners are set here, before the first move ends, because the
		// listeners read them.
		this.random = new Random();
		this.minX = this.getX();
		this.maxX = this.minX + 70.0f*Dimensions.SCALE_X;
		// Adds travelDistance to y, so with scene2d's upward y the first leg rises by that amount.
		MoveToAction bobDownAction = Actions.moveTo(this.getX() , this.getY() + this.travelDistance, 1, Interpolation.fade);
		lowerListener = new LowerCompletedListener(this);
		raiseListener = new RaiseCompletedListener(this);
		this.addAction(Actions.sequence(bobDownAction, Actions.run(lowerListener)));
	}
	
	@Override
	public final void act(float delta)
	{	
		if(delayTimer != null)
		{
			delayTimer.update(delta);
		}
		
		super.act(delta);
	}
}
