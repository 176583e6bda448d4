// Stand-in for Google Analytics' com.google.analytics.tracking.android.bf (Tracker, Analytics SDK for Android
// v2/v3, obfuscated names). Sends nothing anywhere. Records its tracking id and every screen view sent
// (views), in order.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public final class bf {
	public final String trackingId;
	/** Screen names sent with sendView, oldest first. */
	public final List<String> views = new ArrayList<String>();

	bf(String trackingId) {
		this.trackingId = trackingId;
	}

	/** sendView(screenName): one screen view hit. */
	public void sendView(String screenName) {
		synchronized (views) {
			// Only appends the name; no hit is sent, unlike Google Analytics.
			views.add(screenName);
		}
	}
}
