/*
 * Holds a rocket image that waits just past the stage's right edge. launch sets its height and
 * rotation, shows a shaking warning icon on the HUD and plays a warning sound. It then schedules
 * ShowRocketCallback, which flies the rocket to a point left of the screen and removes it. The
 * stage must be a GameLevel, since launch casts it to reach the HUD.
 */
package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.actor.elements.ImageElement;
import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.level.GameLevel;
import com.gartevik.alieninvasion.level.GameStage;
import com.gartevik.alieninvasion.timing.ActionCallback;
import com.gartevik.alieninvasion.timing.DelayedAction;
import com.gartevik.alieninvasion.timing.DelayedRunner;

public class RocketWarning extends ImageElement {

	protected int				rocketIndex;
	public boolean			active	= false;
	protected float			lanes[]	= {
			100f * Dimensions.SCALE_H, 220f * Dimensions.SCALE_H, 340f * Dimensions.SCALE_H };

	public RocketWarning(ElementVO settings, GameStage c) {
		super(settings, c);

		this.setX(c.getWidth() + (getWidth()));
	}

  public void reset() {
    
  }

	/**
	 * Displays warning
	 */
  
	public final void launch(float yOrigin, float yDestination, float rotation, String sound) {

		this.setY(yOrigin);
		
		// The destination is one width plus 40 scaled units left of 0, so the rocket ends fully
		// off screen.
		float xDestination = -getWidth() - 40*Dimensions.SCALE_X;
		this.setRotation(rotation);
	
		MoveToAction moveAction = Actions.moveTo(xDestination, yDestination, 1.7f);
		
		((GameLevel) stage).hideAdIfShown();
		
		final Image warning = new Image(stage.manager.getRegion("rocketWarning"));
		warning.setX(stage.getWidth() - warning.getWidth() - 20f * Dimensions.SCALE_X);
		// Centres the icon on the rocket's middle, then drops it by one rocket height: with y 200,
		// height 50 and an icon 40 tall, it lands at 200 + 25 - 20 - 50 = 155.
		warning.setY(getY() + getHeight() / 2 - warning.getHeight() / 2 - (getHeight()));
		warning.setOriginX(warning.getWidth() / 2);
		warning.setOriginY(warning.getHeight() / 2);
		warning.setScale(0f);
		// The rotations sum to zero (-10 +20 -20 +20 -20 +20 -20 +10), so the icon ends upright.
		// The sequence lasts 0.2 + 8 × 0.1 + 0.1 = 1.1 s.
		Action warningAction=Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f),
				Actions.rotateBy(-10f, 0.1f), Actions.rotateBy(20f, 0.1f), Actions.rotateBy(-20f, 0.1f),
				Actions.rotateBy(20f, 0.1f), Actions.rotateBy(-20f, 0.1f), Actions.rotateBy(20f, 0.1f), Actions.rotateBy(-20f, 0.1f),
				Actions.rotateBy(10f, 0.1f), Actions.parallel(Actions.scaleTo(0f, 0f, 0.1f), Actions.fadeOut(0.1f)));
		warning.addAction(Actions.sequence(warningAction, Actions.run(new RemoveImageOnCompleted(this, warning))));
		((GameLevel) stage).hud.addActor(warning);
		
		if(stage.gameData.prefs.soundOn){
    	stage.gameData.sounds.play("warning", 0.1f);
    }
		
		
		ActionCallback al = new ShowRocketCallback(this, moveAction, sound);
		// The delay of 0.1 + 1 = 1.1 equals the length of the warning sequence, so the flight
		// starts as the icon disappears.
		DelayedAction r = new DelayedAction(0.1f + 1f, false, al);
		DelayedRunner.schedule(r);

	}
}
