// Stand-in for AdMob's com.google.ads.InterstitialAd (legacy AdMob SDK 6.x, obfuscated names): a full-screen ad.
// Shows nothing and never loads an ad by itself: isReady() answers false unless a test sets `ready`
// (or calls receive(), which is what the SDK does when an ad arrives). Records every interstitial made
// (InterstitialAd.created) and per ad its unit id, load requests, listener, shows and whether it was stopped.
package com.google.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAd {
	/** Every interstitial made, oldest first. */
	public static final List<InterstitialAd> created = new ArrayList<InterstitialAd>();

	public final Activity activity;
	public final String adUnitId;
	/** Requests passed to loadAd, oldest first. */
	public final List<AdRequest> loadRequests = new ArrayList<AdRequest>();
	/** The listener last set (null once cleared). */
	public AdListener listener;
	/** Whether an ad has been received and not yet shown; false unless a test sets it. */
	public boolean ready = false;
	/** show() calls made while an ad was ready (an ad was shown). */
	public int shownCount = 0;
	/** All show() calls. */
	public int showCalls = 0;
	public boolean stopped = false;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
		this.adUnitId = adUnitId;
		synchronized (created) {
			created.add(this);
		}
	}

	/** loadAd(AdRequest) */
	public void a(AdRequest request) {
		loadRequests.add(request);
	}

	/** isReady() */
	public boolean a() {
		// Stays false until receive() runs or ready is set, since loading never fetches an ad,
		// unlike the SDK.
		return ready;
	}

	/** show(): shows the received ad, if any; an ad is shown once. */
	public void b() {
		// Displays nothing; only counts calls and clears ready.
		showCalls++;
		if (ready) {
			shownCount++;
			ready = false;
		}
	}

	/** setAdListener(AdListener) */
	public void a(AdListener listener) {
		this.listener = listener;
	}

	/** stopLoading() */
	public void c() {
		stopped = true;
	}

	/** For tests: an ad arrives, as the SDK would report it (ready, then the listener's onReceiveAd). */
	public void receive() {
		ready = true;
		if (listener != null) {
			listener.a();
		}
	}

	/** Forget what was recorded. */
	public static void reset() {
		synchronized (created) {
			created.clear();
		}
	}
}
