// Stand-in for AdMob's com.google.ads.AdListener (legacy AdMob SDK 6.x, obfuscated names).
package com.google.ads;

/**
 * Declares only one callback in this stub, while the AdMob SDK's AdListener has several.
 */
public interface AdListener {
	/** An ad was received (onReceiveAd). */
	void a();
}
