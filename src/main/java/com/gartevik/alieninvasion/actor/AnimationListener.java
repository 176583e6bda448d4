package com.gartevik.alieninvasion.actor;

/**
 * Interface responsible for handling the animation callbacks.
 * 
 */
public interface AnimationListener {
	/**
	 * Callback method called when the animation has reached its target frame
	 */
	public void onFinished(AtlasAnimation animation);
}
