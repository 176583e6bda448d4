/*
 * Plain data holder that places one item by id with position, rotation, z order and layer index.
 */
package com.gartevik.alieninvasion.data.vo;

public class MainItemVO {
	public int itemId;
 	public float x,y,rotation;
 	public int zIndex = -1;	
 	public int layaerIndex = 0;
}
