/*
 * Robolectric tests of the activity's ad layer: the banner view, the cross-ad web view and the
 * switching of interstitial shows. Setup clears the recorded state of AdView, InterstitialAd and
 * a_2, forces the shared AdConfig to the admob type with ads shown, and launches the game to its
 * menu screen. Each test then calls setAdPosition, setAdsVisible or showAd on the activity and
 * checks view visibility, RelativeLayout rules and call counters. Assertions on views are made
 * only after host.idle() has run the work those calls queue.
 */
package com.gartevik.alieninvasion;

import static android.widget.RelativeLayout.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.a_2;
import com.gartevik.alieninvasion.host.GameHost;
import com.gartevik.alieninvasion.manager.AdConfig;
import com.gartevik.alieninvasion.screen.MenuScreen;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AdsTest {
	GameHost host;
	AlienInvasionActivity a;

	/**
	 * AdConfig is a singleton shared by every test in the JVM, so its flags are set here before
	 * launch to keep one test's settings from carrying into the next.
	 */
	@Before
	public void title() throws Exception {
		AdView.reset();
		InterstitialAd.reset();
		a_2.reset();
		AdConfig c = AdConfig.getInstance();
		c.hideAd = c.hideAdBuddiz = false;
		c.adType = "admob";
		host = GameHost.launch();
		a = host.activity;
		assertTrue(host.runUntilScreen(MenuScreen.class, 20));
		// One 1/30 s frame lets the menu screen render once after it becomes current.
		host.frame(1 / 30f);
	}

	/**
	 * Counts the nonzero slots in the view's rule array and requires that count to equal
	 * verbs.length, then requires each named slot to hold TRUE, so a rule left over from an
	 * earlier placement fails the check.
	 */
	private void assertPlaced(View v, int... verbs) {
		int[] rules = ((LayoutParams) v.getLayoutParams()).getRules();
		int n = 0;
		for (int r : rules) {
			n += r != 0 ? 1 : 0;
		}
		assertEquals(verbs.length, n);
		for (int verb : verbs) {
			assertEquals(TRUE, rules[verb]);
		}
	}

	@Test
	public void titleShowsBannerAtBottomCentre() {
		assertEquals(View.VISIBLE, a.bannerAd.getVisibility());
		assertPlaced(a.bannerAd, ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL);
		// Exactly one banner load request has been issued by the time the menu shows.
		assertEquals(1, a.bannerAd.loadRequests.size());
		assertEquals(View.GONE, a.crossAdWebView.getVisibility());
		a.setAdsVisible(false);
		host.idle();
		assertEquals(View.GONE, a.bannerAd.getVisibility());
		// Hiding the banner stops its loading exactly once.
		assertEquals(1, a.bannerAd.stopLoadingCount);
	}

	@Test
	public void positionsPlaceTheAd() {
		int b = ALIGN_PARENT_BOTTOM, t = ALIGN_PARENT_TOP, l = ALIGN_PARENT_LEFT, r = ALIGN_PARENT_RIGHT, c = CENTER_HORIZONTAL;
		// Expected rules for positions 0 to 5; the last row is reached with position 9, which must
		// fall back to bottom centre like position 0.
		int[][] want = {{b, c}, {t, c}, {b, r}, {b, l}, {t, l}, {t, r}, {b, c}};
		for (int p = 0; p < want.length; p++) {
			a.setAdPosition(p == 6 ? 9 : p);
			a.setAdsVisible(true);
			host.idle();
			// Every pass reuses the same banner, so the exact rule count also proves the previous
			// position's rules were cleared.
			assertPlaced(a.bannerAd, want[p]);
		}
	}

	@Test
	public void customShowsCrossAdPage() {
		// With the shared AdConfig switched to custom after launch, the next setAdsVisible shows
		// the cross-ad web view instead of the banner; position 5 places it top right, as in
		// positionsPlaceTheAd.
		AdConfig.getInstance().adType = "custom";
		a.setAdPosition(5);
		a.setAdsVisible(true);
		host.idle();
		assertEquals(View.VISIBLE, a.crossAdWebView.getVisibility());
		assertEquals("http://games.example/ios/cross_ads.php?app_id=32", shadowOf(a.crossAdWebView).getLastLoadedUrl());
		assertPlaced(a.crossAdWebView, ALIGN_PARENT_TOP, ALIGN_PARENT_RIGHT);
		// The cross-ad view gets a fixed 300 by 50 size in its layout params.
		assertEquals(300, a.crossAdWebView.getLayoutParams().width);
		assertEquals(50, a.crossAdWebView.getLayoutParams().height);
		a.setAdsVisible(false);
		host.idle();
		assertEquals(View.GONE, a.crossAdWebView.getVisibility());
	}

	@Test
	public void showAdAlternatesAdMobAndAdBuddiz() {
		// The first created interstitial and the object returned by a_2.a() are kept so the later
		// counts all build up on the same objects.
		InterstitialAd ad = InterstitialAd.created.get(0);
		a_2 buddiz = a_2.a();
		assertSame(a, ad.listener);
		// Receiving the interstitial shows it once at once, with the activity as its listener.
		ad.receive();
		assertEquals(1, ad.shownCount);
		// The interstitial is not ready, so this showAd goes to a_2, which records one failure
		// because no ad is available there yet.
		a.showAd();
		host.idle();
		assertEquals(1, buddiz.failedCount);
		assertSame(a, ad.listener);
		// Once ready, the interstitial is used again, bringing its shows to 2; the next showAd
		// with an a_2 ad available goes to a_2.
		ad.ready = true;
		a.showAd();
		assertEquals(2, ad.shownCount);
		buddiz.adAvailable = true;
		a.showAd();
		assertEquals(1, buddiz.shownCount);
		// Both passes must reach the interstitial: the first because the turn comes back after the
		// a_2 show, the second because hideAdBuddiz skips a_2; that gives four interstitial shows
		// and leaves a_2 at the two calls made before the loop.
		for (int i = 0; i < 2; i++) {
			AdConfig.getInstance().hideAdBuddiz = i == 1;
			ad.ready = true;
			a.showAd();
		}
		assertEquals(4, ad.shownCount);
		assertEquals(2, buddiz.showAdCalls);
	}
}
