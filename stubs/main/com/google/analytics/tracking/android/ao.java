// Stand-in for Google Analytics' com.google.analytics.tracking.android.ao (GoogleAnalytics, Analytics SDK for
// Android v2/v3, obfuscated names): makes trackers. Sends nothing anywhere. Records the context it was got
// with and every tracker made (ao.trackers), which in turn record the screens sent through them.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ao {
	private static ao instance;

	/** Every tracker made, oldest first. */
	public static final List<bf> trackers = new ArrayList<bf>();

	/** The context given to getInstance. */
	public Context context;

	private ao(Context context) {
		this.context = context;
	}

	/** getInstance(Context) */
	public static synchronized ao a(Context context) {
		if (instance == null) {
			instance = new ao(context);
		}
		return instance;
	}

	/** getTracker(trackingId) */
	public bf a(String trackingId) {
		// A repeated id gets a new tracker here every time, unlike Google Analytics, which returns
		// one tracker per id.
		bf tracker = new bf(trackingId);
		synchronized (trackers) {
			trackers.add(tracker);
		}
		return tracker;
	}

	/** Forget everything recorded. */
	public static synchronized void reset() {
		instance = null;
		synchronized (trackers) {
			trackers.clear();
		}
	}
}
