/*
 * Marks an element as a tree when its item name starts with "tree", records its starting rotation,
 * and on dispose removes and frees its bullet effect, if any, before the base clean-up.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.effects.BulletSprite;
import com.gartevik.alieninvasion.level.GameStage;

public final class TreeElement extends ImageElement
{
	private boolean unusedFlag = false;
	private float baseRotation;
	private boolean isTree = false;
	private BulletSprite effect;
	
	public TreeElement(ElementVO eleVO,GameStage stage)
	{
		super(eleVO,stage);
		
		// The length check keeps substring from throwing on names shorter than four characters.
		if(this.data.item_name.length()>=4)
		{
			if(this.data.item_name.substring(0,4).equals("tree"))
			{
				isTree = true;
			}
		}
		
		baseRotation = this.getRotation();
	}

	@Override
	public final void dispose()
	{
		if(effect!=null)
		{
			effect.remove();
			effect.free();
			effect = null;
		}
		
		super.dispose();
	}
}
