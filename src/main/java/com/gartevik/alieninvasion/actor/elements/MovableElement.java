/*
 * An ImageElement that holds an active flag, a counter and a position vector but adds no
 * behaviour; construction just passes the element data and stage to ImageElement.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.badlogic.gdx.math.Vector2;
import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.level.GameStage;

public final class MovableElement extends ImageElement
{
	public boolean active = false;
	private int count = 0;
	private Vector2 position = new Vector2();
	
	public MovableElement(ElementVO eleVO,GameStage stage)
	{
		super(eleVO,stage);
	}
}
