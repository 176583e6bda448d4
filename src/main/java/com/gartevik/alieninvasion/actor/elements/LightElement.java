/*
 * Wraps a box2dLight light in a scene2d group: the constructor asks the stage for a point or cone
 * light according to the LightVO type, making no light for other types, and places the group at
 * ten times the light coordinates. Each act call adds up the group's position and every ancestor's
 * and moves the light to that sum divided by ten, so the light follows moving parents. removeLight
 * hands the light back to the stage once.
 */
package com.gartevik.alieninvasion.actor.elements;

import box2dLight.Light;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.alieninvasion.data.vo.LightVO;
import com.gartevik.alieninvasion.level.GameStage;

public class LightElement extends Group
{
	public LightVO light = null;
	public Light lightSource = null;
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
				
			default:
				break;
		}
		
		// Light coordinates are a tenth of stage units, so an x of 3 places the group at 30.
		this.setX(light.x*10.0f);
		this.setY(light.y*10.0f);
	}
	@Override
	public void act(float delta)
	{
		float absoluteX = this.getX();
		float absoluteY = this.getY();
		Group parent = this.getParent();
		// Only translations are added; ancestor rotation and scale are not applied.
		while(parent != null)
		{
			absoluteX += parent.getX();
			absoluteY += parent.getY();
			parent = parent.getParent();
		}
		
		this.setWidth(10*light.distance);
		this.setHeight(10*light.distance);
		if(lightSource!=null)
		{
			lightSource.setPosition(absoluteX/10.0f,absoluteY/10.0f);
		}
		
		
		super.act(delta);
	}
	
	@Override
	public Actor hit(float x, float y,boolean touchable)
	{
		// Hits anywhere in a 100 by 100 box around the local origin, regardless of width and
		// height.
		if(x>-50 && y>-50 && x<50 && y<50)
		{
			return this;
		}
		else
		{
			return null;
		}
	}
	
	public final void removeLight()
	{
		if(lightSource != null)
		{
			stage.freeLight(lightSource);
			// Nulling makes later calls, and the position update in act, skip the freed light.
			lightSource = null;
		}
	}
}
