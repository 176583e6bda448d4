// Stand-in for the AdBuddiz SDK's settings holder com.purplebrain.adbuddiz.sdk.c.j (AdBuddiz, obfuscated names):
// a singleton whose b() gives the current settings; f is the screen diagonal (inches) from which a device
// counts as a tablet. A test may set j.a().b().f.
package com.purplebrain.adbuddiz.sdk.c;

public final class j {
	private static j instance;

	/** The SDK's settings. */
	public static final class Settings {
		/** Tablet threshold: screen diagonal in inches. */
		public float f = 7f;
	}

	private final Settings settings = new Settings();

	private j() {
	}

	public static synchronized j a() {
		if (instance == null) {
			instance = new j();
		}
		return instance;
	}

	/** The current settings. */
	public Settings b() {
		return settings;
	}
}
