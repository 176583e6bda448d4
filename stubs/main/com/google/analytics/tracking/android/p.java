// Stand-in for Google Analytics' com.google.analytics.tracking.android.p (EasyTracker, Analytics SDK for Android
// v2/v3, obfuscated names): activity start/stop reporting. Sends nothing anywhere. Records the activities
// started (started) and the number of stops (stopCount). Read back through p.a(context).
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class p {
	private static p instance;

	/** The context given to getInstance. */
	public Context context;
	/** Activities passed to activityStart, oldest first. */
	public final List<Activity> started = new ArrayList<Activity>();
	/** activityStop calls. */
	public int stopCount = 0;

	private p(Context context) {
		this.context = context;
	}

	/** getInstance(Context) */
	public static synchronized p a(Context context) {
		if (instance == null) {
			instance = new p(context);
		}
		return instance;
	}

	/** activityStart(Activity) */
	public void a(Activity activity) {
		// Only records the activity; no session starts and nothing is sent, unlike the Analytics
		// SDK.
		started.add(activity);
	}

	/** activityStop() */
	public void a() {
		stopCount++;
	}

	/** Forget everything recorded. */
	public static synchronized void reset() {
		instance = null;
	}
}
