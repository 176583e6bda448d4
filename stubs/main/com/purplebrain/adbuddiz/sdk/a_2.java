// Stand-in for the AdBuddiz SDK's main class com.purplebrain.adbuddiz.sdk.a_2 (AdBuddiz, obfuscated names):
// the full-screen ad network the game alternates with AdMob. Shows nothing. It has an ad to show only when a
// test sets `adAvailable`; otherwise showAd() tells its delegate b() (did fail to show), posted to the main
// thread as the SDK does. Records what it receives: the activity it was set up with, the delegate, onStart
// calls, showAd calls and the ads shown. Read back through a_2.a().
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
	private static a_2 instance;

	/** The activity given to cacheAds(Activity). */
	public Activity activity;
	/** The delegate set with setDelegate. */
	public b_2 delegate;
	/** Activities passed to onStart(Activity), oldest first. */
	public final List<Activity> started = new ArrayList<Activity>();
	/** Whether an ad is there to show; false unless a test sets it. */
	public boolean adAvailable = false;
	/** All showAd() calls. */
	public int showAdCalls = 0;
	/** showAd() calls that showed an ad. */
	public int shownCount = 0;
	/** showAd() calls that had nothing to show (the delegate was told). */
	public int failedCount = 0;

	private a_2() {
	}

	/** The SDK's singleton. */
	public static synchronized a_2 a() {
		if (instance == null) {
			instance = new a_2();
		}
		return instance;
	}

	/** cacheAds(Activity): set up with the app's activity. */
	public void a(Activity activity) {
		this.activity = activity;
	}

	/** setDelegate */
	public void a(b_2 delegate) {
		this.delegate = delegate;
	}

	/** onStart(Activity) */
	public void b(Activity activity) {
		started.add(activity);
	}

	/** showAd(): shows an ad if one is there, else tells the delegate on the main thread. */
	public void b() {
		showAdCalls++;
		if (adAvailable) {
			shownCount++;
			adAvailable = false;
			return;
		}
		failedCount++;
		final b_2 d = delegate;
		if (d != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					d.b();
				}
			});
		}
	}

	/** The context the SDK was set up with. */
	public Context c() {
		return activity;
	}

	/** Forget everything recorded (a fresh SDK). */
	public static synchronized void reset() {
		instance = null;
	}
}
