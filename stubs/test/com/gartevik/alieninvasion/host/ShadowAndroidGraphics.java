// Stand-in for the phone's GPU check: Robolectric has no EGL, so libGDX's AndroidGraphics is
// told that OpenGL ES 2.0 is there. Everything else of AndroidGraphics runs as it is.
package com.gartevik.alieninvasion.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		// Always true; libGDX asks EGL instead.
		return true;
	}
}
