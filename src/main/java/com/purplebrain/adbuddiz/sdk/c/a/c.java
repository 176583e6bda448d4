/*
 * Classifies the screen by the default display's current width and height in pixels, so a rotated
 * device is judged by its present shape.
 */
package com.purplebrain.adbuddiz.sdk.c.a;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.WindowManager;

import com.purplebrain.adbuddiz.sdk.a.d;
import com.purplebrain.adbuddiz.sdk.a_2;

public final class c {
	// Current screen orientation, portrait when it cannot be told
	public static d a() {
		d orientation;
		Context context = a_2.a().c();

		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		if (display.getWidth() < display.getHeight()) { // definitively portrait;
			orientation = d.PORT;
		} else if (display.getWidth() > display.getHeight()) { // is landscape, definitively
			orientation = d.LAND;
		} else {
			// Only a square display reaches the configuration check; any value other than portrait
			// or landscape falls back to PORT.
			int o = context.getResources().getConfiguration().orientation;
			if (o == Configuration.ORIENTATION_PORTRAIT) {
				orientation = d.PORT;
			} else if (o == Configuration.ORIENTATION_LANDSCAPE) {
				orientation = d.LAND;
			} else
				orientation = d.PORT;
		}
		return orientation;
	}
}
