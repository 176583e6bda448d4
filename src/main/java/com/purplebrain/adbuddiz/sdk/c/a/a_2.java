/*
 * Returns the API level without reading SDK_INT on a 1.5 release, and keeps 3 if reading it throws
 * VerifyError; a() is true from level 7 up.
 */
package com.purplebrain.adbuddiz.sdk.c.a;

import android.os.Build;

public final class a_2 {
	public static boolean a() {
		return b() >= 7;
	}

	// API level; Android 1.5 is treated as level 3
	public static int b() {
		int sdkVersion = 3;
		if (!android.os.Build.VERSION.RELEASE.startsWith("1.5")) {
			try {
				sdkVersion = android.os.Build.VERSION.SDK_INT;
			} catch (VerifyError e) {
			}
		}
		return sdkVersion;
	}
}
