// Stand-in for AdMob's com.google.ads.AdView (legacy AdMob SDK 6.x, obfuscated names): the banner view.
// Shows nothing. Records what it receives: every AdView made (AdView.created), and per view its size,
// ad unit id, the requests it was asked to load, stopLoading calls and whether it was destroyed.
package com.google.ads;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdView extends View {
	/** Every banner made, oldest first. */
	public static final List<AdView> created = new ArrayList<AdView>();

	public final AdSize adSize;
	public final String adUnitId;
	/** Requests passed to loadAd, oldest first. */
	public final List<AdRequest> loadRequests = new ArrayList<AdRequest>();
	public int stopLoadingCount = 0;
	public boolean destroyed = false;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
		this.adUnitId = adUnitId;
		synchronized (created) {
			created.add(this);
		}
	}

	/** destroy() */
	public void a() {
		destroyed = true;
	}

	/** stopLoading() */
	public void b() {
		stopLoadingCount++;
	}

	/** loadAd(AdRequest) */
	public void a(AdRequest request) {
		// Only records the request. No ad is fetched or drawn, unlike the AdMob banner.
		loadRequests.add(request);
	}

	/** Forget what was recorded. */
	public static void reset() {
		synchronized (created) {
			created.clear();
		}
	}
}
