package com.gartevik.alieninvasion.actor.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.level.GameLevel;
import com.gartevik.alieninvasion.level.GameStage;
import com.gartevik.alieninvasion.timing.DelayedAction;
import com.gartevik.alieninvasion.timing.DelayedRunner;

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
	private FadingLightElement lightElement;
	
	public SwingingObstacle(ElementVO eleVO,GameStage stage)
	{
		super(eleVO,stage);
		lightElement = FadingLightElement.createFaded(stage, new Color(0.5f,0.5f,0.5f,1), this.getWidth());
		lightElement.resetColor();
		addActor(lightElement);
	}
	
	@Override
	public final void act(float delta)
	{
		
		// Adds only the direct parent's x, not the full parent chain.
		float px = this.getX() + this.getParent().getX();
		
		if(px>(800.0f*Dimensions.SCALE_X) && px<(1200.0f*Dimensions.SCALE_X))
		{
			// triggered latches, so the removal is scheduled only once.
			if(!triggered)
			{
				triggered = true;
				DelayedRunner.schedule(new DelayedAction(15.0f,false,new RemoveObstacleCallback(this)));
			}
		}
		
		if(triggered)
		{
			// 200 degrees per second gives one full swing every 1.8 s, 190 scaled units either
			// side of baseY. The drift is 150 scaled units per second to the left.
			phase+=200.0f*delta;
			this.setX(this.getX() + -delta*150.0f*Dimensions.SCALE_X);
			this.setY(baseY+MathUtils.sinDeg(phase)*190.0f*Dimensions.SCALE_H);
			
			// check for collision with player...
			Rectangle obstacleZone = new Rectangle(this.getX() + this.getParent().getX(), this.getY() + this.getParent().getY(), this.getWidth(), this.getHeight());
			Rectangle playerZone = new Rectangle(((GameLevel)stage).player.getX(), ((GameLevel)stage).player.getY(), ((GameLevel)stage).player.getWidth(), ((GameLevel)stage).player.getHeight());
			// Both zones use x and y as the lower-left corner, as the sprites are drawn.
			if(Intersector.overlaps(obstacleZone, playerZone))
			{
				((GameLevel)stage).hud.collectMagnet(this);
			}
		}
		
		
		super.act(delta);
		
		
	}
	
	/**
	 * Once the obstacle is taken away (collected or timed out) its light is taken off and freed, so
	 * it does not stay lit where the obstacle was.
	 */
	@Override
	public final boolean remove()
	{
		removeActor(lightElement);
		lightElement.removeLight();
		return super.remove();
	}
	
	@Override
	public final void dispose()
	{
		lightElement.removeLight();
		super.dispose();
	}
}
