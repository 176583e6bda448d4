/*
 * Filled by Json from data/levels.json into LevelLoader.levels, one instance per entry; no field
 * has a default.
 */
package com.gartevik.alieninvasion.data.vo;

/**
 * One entry of the level list: the level's name, its segment count, the seconds its ambience takes
 * to blend in, its rocket type and its difficulty.
 */
public class ConfigDurationVO {
	public String name;
	public int repeat;
	public float lightChanging;
	public int flyingItemType;
	public int difficulty;
}
