/*
 * Animates a hovering element that sways, moves its first image in small loops and keeps two
 * pulsing cone lights centred on itself, while pulling tracked Bee elements up toward it. Each act
 * call advances a cooldown timer, updates the sway and lights, then moves every visible tracked
 * bee and fades its alpha as it gets closer. A bee that comes within the minimum distance is
 * hidden, scheduled to respawn after 2 seconds and dropped from the set. dispose removes both
 * lights before the base clean-up.
 */
package com.gartevik.alieninvasion.actor.elements;

import box2dLight.ConeLight;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.level.GameStage;
import com.gartevik.alieninvasion.util.VariableUtils;
import com.gartevik.alieninvasion.timing.DelayedAction;
import com.gartevik.alieninvasion.timing.DelayedRunner;
import com.gartevik.alieninvasion.timing.Timer;

import java.util.HashSet;
import java.util.Iterator;

public final class AggressorElement extends ImageElement
{
	/**
	 * Cleared by the cooldown timer's callback when it fires.
	 */
	public boolean attacking = false;
	
	private boolean aggressive = false;
	private boolean started = false;
	/**
	 * Elements being pulled; each must be a Bee, since act casts every entry.
	 */
	private HashSet<ImageElement> tracked = new HashSet<ImageElement>();
	private float startX;
	private float startY;
	private Timer attackTimer;
	private float elapsed = 0f;
	private ConeLight outerGlow;
	private ConeLight innerGlow;
	
	public AggressorElement(ElementVO eleVO,GameStage stage)
	{
		super(eleVO,stage);
		
		this.setOriginX(this.getWidth()/2.0f);
		this.setOriginY(this.getHeight()/2.0f);
		this.startX = this.getX();
		this.startY = this.getY();
		// The custom variable counts as set only for the exact strings "1" or "true"; any other
		// value, or none, leaves aggressive false.
		String aggressorVal =  VariableUtils.findValue(eleVO.customVars,"agressor");
		if(aggressorVal !=null && (aggressorVal.equals("1") || aggressorVal.equals("true")))
		{
			aggressive = true;
		}	
		
		// Light positions are a tenth of stage units, so the element centre is divided by 10; both
		// cones point at 270 degrees and differ only in alpha and half-angle (30 against 20).
		outerGlow = new ConeLight(stage.lights,5,new Color(114.0f/255.0f,196.0f/255.0f,223.0f/255.0f,0.6f),70,(getX() + this.getWidth()/2.0f)/10.0f,(getY() + this.getHeight()/2.0f)/10.0f,270,30);
		innerGlow = new ConeLight(stage.lights,5,new Color(114.0f/255.0f,196.0f/255.0f,223.0f/255.0f,0.8f),70,(getX() + this.getWidth()/2.0f)/10.0f,(getY() + this.getHeight()/2.0f)/10.0f,270,20);
		
		// attacking cooldown...
		AttackCooldownCallback cooldownCallback = new AttackCooldownCallback(this);
		attackTimer = new Timer(1.5f,false,cooldownCallback); 
	}
	@Override
	public final void act(float delta)
	{
		elapsed+=delta;
		attackTimer.update(delta);
		// cosDeg(elapsed*100) repeats every 3.6 seconds, so the rotation swings between -2 and 2
		// degrees on that period.
		this.setRotation(MathUtils.cosDeg(elapsed*100)*2);
		// The first image drifts up to 5 units vertically on a 7.2 second period and up to 7 units
		// horizontally on the 3.6 second period.
		this.images.get(0).setY(-MathUtils.cosDeg(elapsed*50)*5);
		this.images.get(0).setX(MathUtils.cosDeg(elapsed*100)*7);
		
		// Cone widths pulse every 1.2 seconds: 25 to 35 degrees outer, 17 to 23 inner.
		outerGlow.setConeDegree(30+MathUtils.cosDeg(elapsed*300)*5);
		innerGlow.setConeDegree(20+MathUtils.cosDeg(elapsed*300)*3);
		// Lights are placed in stage units, so the centre is taken through the parents that
		// scroll the element.
		Vector2 centre = localToStageCoordinates(new Vector2(this.getWidth()/2.0f, this.getHeight()/2.0f));
		outerGlow.setPosition(centre.x/10.0f,centre.y/10.0f);
		innerGlow.setPosition(centre.x/10.0f,centre.y/10.0f);
		
		// chase
		if(tracked.size()>0)
		{
			Iterator<ImageElement> trackedIter = tracked.iterator();
			while(trackedIter.hasNext())
			{
				// Removal goes through the iterator so the set can shrink while it is walked.
				Bee bee = (Bee) trackedIter.next();
				
				// Bees whose alpha is already 0 are skipped but stay in the set.
				if(bee.getColor().a!=0)
				{					
					// pullOffsetY shrinks by 250 per second and sets the distance below this
					// element. pullOffsetX decays toward zero at 250 per second and snaps to 0
					// within plus or minus 3.
					bee.pullOffsetY-=delta*250;
					bee.setY(this.getY()-bee.pullOffsetY);
					bee.setX(this.getX() + this.getWidth()/2.0f-bee.getWidth()/2.0f-bee.pullOffsetX);
					if(bee.pullOffsetX>3)
					{
						bee.pullOffsetX-=delta*250;
					}
					else if(bee.pullOffsetX<-3)
					{
						bee.pullOffsetX+=delta*250;
					}
					else if(bee.pullOffsetX>=-3 && bee.pullOffsetX<=3)
					{
						bee.pullOffsetX = 0;
					}
					
					// Because bee y was just set to this y minus pullOffsetY, this distance equals
					// pullOffsetY.
					float currentDistanceFromBase = this.getY() - bee.getY();
					float MAX_DISTANCE = 350;
					float MIN_DISTANCE = 90;
					// With both scales 1, a distance of 220 gives alpha (220-90)/(350-90) = 0.5;
					// at 350 or more alpha is left unchanged.
					if((currentDistanceFromBase > MIN_DISTANCE*Dimensions.SCALE_Y) && (currentDistanceFromBase < MAX_DISTANCE*Dimensions.SCALE_W))
					{
						bee.getColor().a = (currentDistanceFromBase - MIN_DISTANCE*Dimensions.SCALE_Y)*1.0f/(MAX_DISTANCE*Dimensions.SCALE_W-MIN_DISTANCE*Dimensions.SCALE_Y);
					}	
					if(currentDistanceFromBase<=MIN_DISTANCE*Dimensions.SCALE_Y)
					{
						bee.getColor().a=0;

						// The bee is hidden before its respawn is scheduled, so it leaves the
						// chase at once.
						DelayedRunner.schedule(new DelayedAction(2.0f,false,new BeeRespawnEvent(bee)));
						trackedIter.remove();	
					}
				}
			}
		}

		
		super.act(delta);
	}
	
	@Override
	public final void dispose()
	{
		outerGlow.remove();
		innerGlow.remove();
		super.dispose();
	}
}
