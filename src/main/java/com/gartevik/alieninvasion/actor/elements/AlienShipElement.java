/*
 * Drives an alien ship that fires periodically: its first animation is hidden, stopped and moved
 * by frame seeks, and a repeating 2 second timer runs from construction unless an "offset" custom
 * variable delays its start through a scheduled RestartTimerEvent. startAttack schedules the gun
 * to show, hide and be removed at 0.1, 0.2 and 7 seconds and installs a TenHitTrigger as the
 * animation listener; launchGlow seeks frame 10 and sends a BulletGlow flying off the ship. A
 * child point light starts inactive and is freed in dispose along with any bullet effect.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.actor.BulletGlow;
import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.data.vo.LightVO;
import com.gartevik.alieninvasion.effects.BulletSprite;
import com.gartevik.alieninvasion.level.GameLevel;
import com.gartevik.alieninvasion.level.GameStage;
import com.gartevik.alieninvasion.util.VariableUtils;
import com.gartevik.alieninvasion.timing.DelayedAction;
import com.gartevik.alieninvasion.timing.DelayedRunner;
import com.gartevik.alieninvasion.timing.Timer;

public final class AlienShipElement extends ImageElement
{
	/**
	 * The stage cast to GameLevel, which it must be, so glows can be added to its actor list.
	 */
	GameLevel game;
	/**
	 * Null when an offset is given, because then it is not created in the constructor; act checks
	 * for that.
	 */
	Timer timer;
	LightElement light;
	BulletSprite effect;
	
	public AlienShipElement(ElementVO eleVO,GameStage stage)
	{
		super(eleVO,stage);
		
		this.game = (GameLevel)stage;
		this.animations.get(0).setVisible(false);
		this.animations.get(0).stop();
		// Driven by seeks to frame 10 and back; a seek only ends, and reaches the listener, when
		// the animation does not loop.
		this.animations.get(0).loop = false;
		
		OuterResetCallback timerListener = new OuterResetCallback(this);
		LightVO lightVO = new LightVO();
		lightVO.rays = 10;
		lightVO.a = 0.7f;
		lightVO.b = 245.0f/255.0f;
		lightVO.g = 206.0f/255.0f;
		lightVO.r = 172.0f/255.0f;
		lightVO.distance = 15;
		// The light is built at the ship position in light units (a tenth of stage units), then
		// moved to local (13, 100) once it is a child.
		lightVO.x = this.getX()/10.0f;
		lightVO.y = this.getY()/10.0f;
		lightVO.type = LightVO.LightType.POINT;
		light = new LightElement(lightVO,stage);
		light.lightSource.setActive(false);
		this.addActor(light);
		light.setX(13);
		light.setY(100);
		
		String offsetToUse = VariableUtils.findValue(eleVO.customVars,"offset");
		if(offsetToUse != null && offsetToUse.length()>0)
		{
			// A non-numeric offset makes parseFloat throw during construction.
			float initialDelay = Float.parseFloat(offsetToUse);
			DelayedRunner.schedule(new DelayedAction(initialDelay,false,new RestartTimerEvent(this,timerListener)));
		}
		else
		{
			timer = new Timer(2.0f,true,timerListener);
		}
	}
	
	static void launchGlow(AlienShipElement ship)
	{
		ship.animations.get(0).seekFrame(10);
		BulletGlow glow = new BulletGlow(ship.game);
		glow.setX(-10);
		glow.setY(100);
		glow.setRotation(50);
		ship.addActor(glow);
		glow.getColor().a = 1.0f;
		// Moves 1000 units at 140 degrees, about (-766, 643), over 5 seconds, fast at first and
		// easing out; the sequence then removes the glow through RemoveActorOnComplete.
		Action moveAction = Actions.moveBy(MathUtils.cosDeg(140)*1000, MathUtils.sinDeg(140)*1000, 5, Interpolation.exp10Out);
		glow.addAction(Actions.sequence(moveAction, Actions.run(new RemoveActorOnComplete(ship,glow))));
		glow.setWidth(Dimensions.SCALE_X*50.0f);
		glow.setHeight(Dimensions.SCALE_H*50.0f);
		ship.game.actors.add(glow);
	}
	
	@Override
	public final void act(float delta)
	{	
		if(timer != null)
		{
			timer.update(delta);
		}
		
		
		super.act(delta);
	}
	
	static void startAttack(AlienShipElement ship)
	{
		// A ship already removed schedules nothing and keeps its old animation listener.
		if(!ship.removed)
		{
			DelayedRunner.schedule(new DelayedAction(0.1f,false,new ShowGunEvent(ship)));
			DelayedRunner.schedule(new DelayedAction(0.2f,false,new HideGunEvent(ship)));
			DelayedRunner.schedule(new DelayedAction(7.0f,false,new RemoveGunEvent(ship)));
			ship.animations.get(0).listener = new TenHitTrigger(ship);
		}
	}
	
	@Override
	public final void dispose()
	{
		// Clearing the timer stops act from advancing it after disposal.
		timer = null;
		if(effect!=null)
		{
			this.removeActor(effect);
			effect.free();
			effect = null;
		}
		light.removeLight();
		
		super.dispose();
	}
}
