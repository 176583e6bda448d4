/*
 * Level element data read by Json; the string fields start empty rather than null, unless the data
 * sets them.
 */
package com.gartevik.alieninvasion.data.vo;

/**
 * An interactive item placed in a level; customVars holds "key:value;key:value" pairs.
 */
public class ElementVO extends MainItemVO {
	public String name = "";
	public String customVars = "";
	public boolean isFlipedH = false;

	public ElementVO() {
	}

	public ElementVO(String name) {
		this.name = name;
	}
}
