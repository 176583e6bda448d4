/*
 * Filled by Json from data/<name>.dt. levelConfig has no default and LevelLoader.load scales its
 * borders, so a level file must supply it.
 */
package com.gartevik.alieninvasion.data.vo;

import java.util.ArrayList;

/**
 * One level as read from its data file.
 */
public class LevelVO {
	public int levelId;
	public String levelName = "";
	public ArrayList<DecorVO> decorations = new ArrayList<DecorVO>();
	public ArrayList<ElementVO> elements = new ArrayList<ElementVO>();
	public ArrayList<LightVO> lights = new ArrayList<LightVO>();
	public LevelConfigVO levelConfig;
}
