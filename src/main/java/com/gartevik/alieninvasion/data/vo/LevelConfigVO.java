/*
 * Read with its LevelVO; LevelLoader.load scales both border positions by SCALE_X.
 */
package com.gartevik.alieninvasion.data.vo;

/**
 * A level's borders (their distance is the segment width) and its ambient light.
 */
public class LevelConfigVO {
	public float leftBorderPos, rightBorderPos;
	public AmbienceVO globalAmbience;
}
