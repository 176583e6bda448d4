package com.gartevik.alieninvasion.actor.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.level.GameLevel;
import com.gartevik.alieninvasion.level.GameStage;
import com.gartevik.alieninvasion.utils.DelayedAction;
import com.gartevik.alieninvasion.utils.DelayedRunner;

/**
 * Obstacle that starts swinging once its position enters 800 to 1200 scaled units. It then drifts
 * left and removes itself 15 seconds later.
 */
public final class SwingingObstacle extends ImageElement
{
	public float phase = 0;
	private boolean triggered = false;
	/**
	 * Field initializers run after the super constructor, so this relies on stage being set there.
	 */
	private float baseY = stage.getHeight()/2.0f;
	
	public SwingingObstacle(ElementVO eleVO,GameStage stage)
	{
		super(eleVO,stage);
		FadingLightElement lightElement = FadingLightElement.createFaded(stage, new Color(0.5f,0.5f,0.5f,1), this.width);
		lightElement.resetColor();
		addActor(lightElement);
	}
	
	@Override
	public final void act(float delta)
	{
		
		// Adds only the direct parent's x, not the full parent chain.
		float px = this.x + this.getParent().x;
		
		if(px>(800.0f*Dimensions.SCALE_X) && px<(1200.0f*Dimensions.SCALE_X))
		{
			// triggered latches, so the removal is scheduled only once.
			if(!triggered)
			{
				triggered = true;
				DelayedAction delayedAction2 = new DelayedAction(15.0f,false,new RemoveObstacleCallback(this));                            
				DelayedRunner.add(delayedAction2);
			}
		}
		
		if(triggered)
		{
			// 200 degrees per second gives one full swing every 1.8 s, 190 scaled units either
			// side of baseY. The drift is 150 scaled units per second to the left.
			phase+=200.0f*delta;
			this.x += -delta*150.0f*Dimensions.SCALE_X;
			this.y = baseY+MathUtils.sinDeg(phase)*190.0f*Dimensions.SCALE_H;
			
			// check for collision with player...
			Rectangle obstacleZone = new Rectangle(this.x - this.getWidth()/2.0f + this.getParent().x, this.y - this.getHeight()/2.0f + this.getParent().y, this.getWidth(), this.getHeight());
			Rectangle playerZone = new Rectangle(((GameLevel)stage).player.x, ((GameLevel)stage).player.y, ((GameLevel)stage).player.getWidth(), ((GameLevel)stage).player.getHeight());
			// obstacleZone treats x and y as the centre, but playerZone uses the player's x and y
			// as a corner.
			if(Intersector.intersectRectangles(obstacleZone, playerZone))
			{
				((GameLevel)stage).physics.handleCollision(this);
			}
		}
		
		
		super.act(delta);
		
		
	}
}
