// Stand-in for the AdBuddiz SDK's screen orientation enum com.purplebrain.adbuddiz.sdk.a.d (AdBuddiz, obfuscated names).
package com.purplebrain.adbuddiz.sdk.a;

public enum d {
	PORT, LAND
}
