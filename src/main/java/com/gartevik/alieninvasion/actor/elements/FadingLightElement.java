/*
 * Fades a point light's colour toward a target: each act call steps every channel of the light's
 * colour toward targetColor by fadeSpeed times delta, clamps it at the target so it never
 * overshoots, and writes the colour back. createFaded is the only way to build one and starts the
 * light fully transparent with a transparent target; resetColor then fades toward the base colour,
 * and fadeOut toward the base colour with alpha 0.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.badlogic.gdx.graphics.Color;
import com.gartevik.alieninvasion.data.vo.LightVO;
import com.gartevik.alieninvasion.level.GameStage;

public final class FadingLightElement extends LightElement
{
	/**
	 * Change per second in each channel; at 60 frames per second a channel moves about 0.083 per
	 * frame, so alpha goes from 0 to 1 in about 0.2 seconds.
	 */
	public float fadeSpeed = 5;
	public float startDelay = 0;
	public float elapsed = 0;
	private Color targetColor;
	private Color baseColor;
	
	/**
	 * Private so instances come from createFaded, which sets baseColor and targetColor before act
	 * reads them.
	 */
	private FadingLightElement(LightVO lightData,GameStage stage)
	{
		super(lightData,stage);
	}
	
	public static FadingLightElement createFaded(GameStage stage,Color startColor,float lightDistance)
	{
		LightVO lightVO = new LightVO();
		lightVO.type = LightVO.LightType.POINT;
		FadingLightElement fader = new FadingLightElement(lightVO,stage);
		fader.lightSource.setDistance(lightDistance);
		// Copies, so later changes to the caller's colour do not reach this light.
		fader.baseColor = new Color(startColor);
		fader.targetColor = new Color(startColor);
		fader.targetColor.a=0.0f;
		fader.lightSource.setColor(fader.targetColor);
		
		return fader;
	}
	
	public final void resetColor()
	{
		this.targetColor =new Color(this.baseColor);
	}
	
	public final void fadeOut()
	{
		this.targetColor =new Color(this.baseColor);
		this.targetColor.a = 0.0f;
	}
	
	@Override
	public final void act(float delta)
	{
		Color currentColor = lightSource.getColor();
		// Exact comparison stops the stepping, because the clamps below set the channel to exactly
		// the target.
		if(currentColor.r!=this.targetColor.r)
		{
			if((this.targetColor.r-currentColor.r)>0)
			{
				currentColor.r += this.fadeSpeed*delta;
				if(currentColor.r>this.targetColor.r)
				{
					currentColor.r=this.targetColor.r;
				}
			}
			// Checked after the increase too, but since the increase is clamped at the target both
			// branches cannot run in the same frame.
			if((this.targetColor.r-currentColor.r)<0)
			{

				currentColor.r -= this.fadeSpeed*delta;
				if(currentColor.r<this.targetColor.r)
				{
					currentColor.r=this.targetColor.r;
				}

			}
		}
		
		if(currentColor.g!=this.targetColor.g)
		{
			if((this.targetColor.g-currentColor.g)>0)
			{
				currentColor.g += this.fadeSpeed*delta;
				if(currentColor.g>this.targetColor.g)
				{
					currentColor.g=this.targetColor.g;
				}
			}
			if((this.targetColor.g-currentColor.g)<0)
			{

				currentColor.g -= this.fadeSpeed*delta;
				if(currentColor.g<this.targetColor.g)
				{
					currentColor.g=this.targetColor.g;
				}

			}
		}
		
		if(currentColor.b!=this.targetColor.b)
		{
			if((this.targetColor.b-currentColor.b)>0)
			{
				currentColor.b += this.fadeSpeed*delta;
				if(currentColor.b>this.targetColor.b)
				{
					currentColor.b=this.targetColor.b;
				}
			}
			if((this.targetColor.b-currentColor.b)<0)
			{

				currentColor.b -= this.fadeSpeed*delta;
				if(currentColor.b<this.targetColor.b)
				{
					currentColor.b=this.targetColor.b;
				}

			}
		}
		if(currentColor.a!=this.targetColor.a)
		{
			if((this.targetColor.a-currentColor.a)>0)
			{
				currentColor.a += this.fadeSpeed*delta;
				if(currentColor.a>this.targetColor.a)
				{
					currentColor.a=this.targetColor.a;
				}
			}
			if((this.targetColor.a-currentColor.a)<0)
			{

				currentColor.a -= this.fadeSpeed*delta;
				if(currentColor.a<this.targetColor.a)
				{
					currentColor.a=this.targetColor.a;
				}

			}
		}
		
		// Writes the stepped colour back, whether or not getColor returned the light's own object.
		lightSource.setColor(currentColor);
		
		super.act(delta);
	}
}
