/*
 * An ImageElement with no added state or behaviour; it only forwards element data and stage.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.level.GameStage;

public final class PlainElement extends ImageElement
{
	
	public PlainElement(ElementVO eleVO,GameStage stage)
	{
		super(eleVO,stage);
	}
}
