/*
 * Item definition read from data/items.json and indexed by id in GameData; images and lights start
 * empty, so the scaling loops there work for items that have neither.
 */
package com.gartevik.alieninvasion.data.vo;

import java.util.ArrayList;

/**
 * An item definition; configuration_variables holds "key:value;key:value" pairs.
 */
public class ItemCoreVO {
	public int id;
	public int type;
	public String item_name = "";
	public String main_picture_name = "";
	public ArrayList<ImageVO> images = new ArrayList<ImageVO>();
	public ArrayList<LightVO> lights = new ArrayList<LightVO>();
	public String configuration_variables = "";
}
