/*
 * Level decoration data; a repeatableWidth of 0 means DecorActor does not tile it.
 */
package com.gartevik.alieninvasion.data.vo;

/**
 * A static decoration placed in one of a level's layers.
 */
public class DecorVO extends MainItemVO {
	public int repeatableWidth = 0;
}
