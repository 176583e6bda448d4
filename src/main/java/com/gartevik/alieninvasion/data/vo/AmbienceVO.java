package com.gartevik.alieninvasion.data.vo;

/**
 * Colour components of a level's ambient light, as read from level data.
 */
public class AmbienceVO {
	public float red, green, blue, alpha;
}
