package com.gartevik.alieninvasion;

/**
 * What the screens may ask of the ads around the game view (the activity implements it).
 */
public interface AdCallbacks {

	/**
	 * Show or hide the banner / cross-ad.
	 * 
	 * @param adsVisible
	 *        true to show
	 */
	public void setAdsVisible(boolean adsVisible);

	/**
	 * Where the next shown ad goes: 0 bottom centre, 1 top centre, 2 bottom right, 3 bottom left, 4 top
	 * left, 5 top right.
	 * 
	 * @param position
	 *        one of the positions above
	 */
	public void setAdPosition(int position);
}
