package com.gartevik.alieninvasion.actor.elements;

import a.b_2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.alieninvasion.data.vo.LightVO;
import com.gartevik.alieninvasion.level.GameStage;

/**
 * Group that owns one stage light. Light coordinates are a tenth of actor coordinates, so light x
 * 1.5 puts the actor at x 15.
 */
public class LightElement extends Group
{
	public LightVO light = null;
	public b_2 lightSource = null;
	public GameStage stage;
	
	public LightElement(LightVO lightData,GameStage stage)
	{
		this.setName(lightData.name); 
		
		light = lightData;
		
		// create light...
		this.stage = stage;
		
		switch(light.type)
		{
			case POINT:
				this.lightSource = this.stage.createPointLight(light);
				break;
				
			case CONE:
				this.lightSource = this.stage.createConeLight(light);
				break;
				
			// Types other than POINT or CONE leave lightSource null; act and removeLight then skip
			// it.
			default:
				break;
		}
		
		this.x = light.x*10.0f;
		this.y = light.y*10.0f;
	}
	@Override
	public void act(float delta)
	{
		// Adds the positions of every parent to get stage coordinates; parent rotation and scale
		// are not applied.
		float absoluteX = this.x;
		float absoluteY = this.y;
		Group parent = this.getParent();
		while(parent != null)
		{
			absoluteX += parent.x;
			absoluteY += parent.y;
			parent = parent.getParent();
		}
		
		// Size is 10 times the light distance, so distance 15 gives 150.
		this.width = 10*light.distance;
		this.height = 10*light.distance;
		if(lightSource!=null)
		{
			lightSource.a(absoluteX/10.0f,absoluteY/10.0f);
		}
		
		
		super.act(delta);
	}
	
	@Override
	public Actor hit(float x, float y,boolean touchable)
	{
		// Reports a hit inside a fixed 100 by 100 square around the origin, whatever the actor's
		// size.
		if(x>-50 && y>-50 && x<50 && y<50)
		{
			return this;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * A second call does nothing because lightSource is cleared after freeing.
	 */
	public final void removeLight()
	{
		if(lightSource != null)
		{
			stage.freeLight(lightSource);
			lightSource = null;
		}
	}
}
