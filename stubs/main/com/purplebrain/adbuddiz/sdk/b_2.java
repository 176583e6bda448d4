// Stand-in for the AdBuddiz SDK's delegate interface com.purplebrain.adbuddiz.sdk.b_2 (AdBuddiz, obfuscated names).
package com.purplebrain.adbuddiz.sdk;

public interface b_2 {
	/** An ad could not be shown (didFailToShowAd). */
	void b();
}
