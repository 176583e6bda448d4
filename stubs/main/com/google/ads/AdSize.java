// Stand-in for AdMob's com.google.ads.AdSize (legacy AdMob SDK 6.x, obfuscated names): ad sizes in dp.
package com.google.ads;

public final class AdSize {
	/** The standard 320x50 banner (AdSize.BANNER). */
	public static final AdSize b = new AdSize(320, 50);

	public final int width;
	public final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
