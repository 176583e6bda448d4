/*
 * Places a group at a MainItemVO's position and rotation and, when the stage's game data has an
 * item core for its id, adds one LightElement child per light of that core. Each act call lets the
 * children act first, then sets each light element's position from its LightVO offset plus a tenth
 * of the group position. Any hit on a child is reported as a hit on the group itself.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.alieninvasion.data.GameData;
import com.gartevik.alieninvasion.data.vo.ItemCoreVO;
import com.gartevik.alieninvasion.data.vo.LightVO;
import com.gartevik.alieninvasion.data.vo.MainItemVO;
import com.gartevik.alieninvasion.level.GameStage;
import com.gartevik.alieninvasion.manager.SessionManager;

import java.util.ArrayList;

public class  LightedItemElement extends Group
{
	public SessionManager manager;
	public GameData dataManager;
	public GameStage stage;
	protected boolean ready = false;
	protected ArrayList<LightElement> lights = new ArrayList<LightElement>(0);
	private MainItemVO item;
	protected ItemCoreVO itemCore;

	public LightedItemElement(String name,MainItemVO item,GameStage stage)
	{	
		this.setName(name);
		
		this.stage = stage;
		this.dataManager = stage.gameData;
		this.manager = stage.manager;
		this.item = item;
		
		this.setX(item.x);
		this.setY(item.y);
		this.setRotation(item.rotation); 
		 
		this.itemCore = stage.gameData.getItemCore(item.itemId);
	
		// Without a core no lights are made, so the loop in act never reads itemCore.
		if(this.itemCore != null)
		{
			this.createLights();
		}
	}
	
	@Override
	public void act(float delta)
	{	
		super.act(delta);
		
		// lights and itemCore.lights share indexes because createLights adds them in the same
		// order.
		for(int ln=0;ln < this.lights.size();ln++)
		{
			LightVO light = itemCore.lights.get(ln);
			LightElement lightEle = this.lights.get(ln);
			
			lightEle.setPosition(light.x + this.getX()/10.0f,light.y + this.getY()/10.0f);
		}
	}
	
	private void createLights()
	{
		for(int ln=0;ln < this.itemCore.lights.size();ln++)
		{
			LightVO light = itemCore.lights.get(ln);
			LightElement lightEle = new LightElement(light,stage);
			this.addActor(lightEle);
			lights.add(lightEle);
		}
	}
	
	@Override
	public Actor hit(float x, float y,boolean touchable)
    {
		// Group.hit tests the children, so null means nothing in the group was hit.
		Actor hit = super.hit(x, y, touchable);
		if(hit == null)
		{
			return null;
		}
		return this;
    }
}
