/*
 * One image of an item: its atlas region name and offset, which GameData.init scales.
 */
package com.gartevik.alieninvasion.data.vo;

public class ImageVO {
	public String name;
	public float x, y;
}
