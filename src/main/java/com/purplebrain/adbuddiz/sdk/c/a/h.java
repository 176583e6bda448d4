/*
 * Estimates the diagonal from pixel counts and densityDpi; b() compares it with the value read
 * through j.a().b().f.
 */
package com.purplebrain.adbuddiz.sdk.c.a;

import android.content.Context;
import android.util.DisplayMetrics;

import com.purplebrain.adbuddiz.sdk.c.j;

public final class h {
	// Screen diagonal in inches
	public static float a(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// These hold inches per side, pixels divided by densityDpi; for 1080x1920 at 480 they are
		// 2.25 and 4.0, giving about 4.59 inches.
		double xdpi = (double) metrics.widthPixels / metrics.densityDpi;
		double ydpi = (double) metrics.heightPixels / metrics.densityDpi;
		double screenInches = Math.sqrt(xdpi * xdpi + ydpi * ydpi);
		return (float) screenInches;
	}

	public static boolean b(Context c) {
		return a(c) >= j.a().b().f;
	}
}
