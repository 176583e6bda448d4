// Stand-in for AdMob's com.google.ads.AdRequest (legacy AdMob SDK 6.x): one request for an ad.
// Records every request made, so a test can count them: AdRequest.created.
package com.google.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
	/** Every request made, oldest first. */
	public static final List<AdRequest> created = new ArrayList<AdRequest>();

	/**
	 * Each request is kept in a static list, unlike AdMob's.
	 */
	public AdRequest() {
		synchronized (created) {
			created.add(this);
		}
	}

	/** Forget what was recorded. */
	public static void reset() {
		synchronized (created) {
			created.clear();
		}
	}
}
