/*
 * Holds a mutable RGBA colour plus a size, a name and a current and target AmbienceVO; toString
 * prints only the four colour channels.
 */
package com.gartevik.alieninvasion.level;

import com.gartevik.alieninvasion.data.vo.AmbienceVO;

public final class AmbienceColor {

	public float red;
	public float green;
    public float blue;
    public float alpha;
    
    public float size;
    
    public AmbienceVO targetAmbience;
    public AmbienceVO currentAmbience;
    
    public String name = "";

	public AmbienceColor() {
		super();
	}

	@Override
	public String toString() {
		return "red="+red+" blue="+blue+" green="+green+" alpha="+alpha;
	}
}
