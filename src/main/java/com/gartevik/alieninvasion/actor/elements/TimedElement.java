/*
 * An ImageElement holding an enabled flag and an offset, with no behaviour beyond passing element
 * data and stage to ImageElement.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.level.GameStage;

public final class TimedElement extends ImageElement
{
	private boolean enabled = true;
	private float offset = 0;
	
	
	public TimedElement(ElementVO eleVO,GameStage stage)
	{
		super(eleVO,stage);
	}
}
