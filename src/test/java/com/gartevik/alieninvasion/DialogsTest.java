/*
 * Launches the game against server replies built from key/value pairs and checks the dialogs that
 * follow: the quit prompt or promotion dialog on Back, the update prompts set off by the version
 * reply, and the AdConfig and ad views rebuilt from event reply fields. The quit paths also check
 * that prefs reach the ALIENSHEEP shared preferences before the activity finishes. Each dialog
 * click is followed by one frame so the work it sets off runs before the assertions.
 */
package com.gartevik.alieninvasion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.gartevik.alieninvasion.host.GameHost;
import com.gartevik.alieninvasion.host.GameServers;
import com.gartevik.alieninvasion.manager.AdConfig;
import com.gartevik.alieninvasion.screen.MenuScreen;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DialogsTest {
	GameHost host;

	/**
	 * Every AdConfig flag an event reply can change is returned to its default, because the
	 * singleton would otherwise keep values from an earlier test's reply.
	 */
	@Before
	public void reset() {
		AdView.reset();
		InterstitialAd.reset();
		AdConfig c = AdConfig.getInstance();
		c.directoryExit = c.hideAd = c.hideAdBuddiz = false;
		c.smallAdSize = true;
		c.adType = "admob";
	}

	/**
	 * reply is a flat list of alternating keys and values, e.g. ("version", "2", "force_update",
	 * "1") becomes {version=2, force_update=1}; a LinkedHashMap keeps their order, and an
	 * odd-length list throws at reply[i + 1].
	 */
	private void start(String... reply) throws Exception {
		Map<String, String> m = new java.util.LinkedHashMap<String, String>();
		for (int i = 0; i < reply.length; i += 2) {
			m.put(reply[i], reply[i + 1]);
		}
		host = GameHost.launch(m);
		// execute() uses AsyncTask's serial executor, so waiting for this empty task waits for any
		// tasks launch queued before it; idle() then runs their main-thread results.
		new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... v) {
				return null;
			}
		}.execute().get(10, TimeUnit.SECONDS);
		host.idle();
		assertTrue(host.runUntilScreen(MenuScreen.class, 20));
	}

	/**
	 * Sends Back and returns the most recent dialog Robolectric has recorded, which can be an
	 * earlier one if Back opened none.
	 */
	private AlertDialog back() {
		host.key(KeyEvent.KEYCODE_BACK);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void click(AlertDialog d, int which) {
		d.getButton(which).performClick();
		host.frame(1 / 30f);
	}

	/**
	 * Takes the next started activity, so each call checks one launch intent for this package's
	 * market details page.
	 */
	private void assertMarket() {
		Intent i = shadowOf(host.activity).getNextStartedActivity();
		assertEquals("market://details?id=" + host.activity.getPackageName(), i.getDataString());
	}

	@Test
	public void backOnTitleAsksToQuit() throws Exception {
		start();
		AlertDialog d = back();
		assertEquals("Do you want to Quit the game now?", shadowOf(d).getMessage());
		click(d, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(d.isShowing());
		assertFalse(host.activity.isFinishing());
		// The pref is changed just before confirming, which proves quitting saves the current
		// prefs rather than those read at launch.
		host.game().gameData.prefs.allSheep = 42;
		click(back(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(host.activity.isFinishing());
		assertEquals(42, host.activity.getSharedPreferences("ALIENSHEEP", Context.MODE_PRIVATE).getInt("allSheep", 0));
	}

	@Test
	public void directoryExitShowsPromotion() throws Exception {
		// With directory_exit set to 1, Back opens the promotion dialog instead of the quit
		// prompt.
		start("directory_exit", "1");
		back();
		assertTrue(host.activity.promotionDialog.isShowing());
		assertEquals("http://games.example/ios/promotion/?app_id=32", shadowOf(host.activity.promotionWebView).getLastLoadedUrl());
		// button3 closes the dialog and stays in the game, button2 opens the market page, and
		// button1 saves prefs and quits.
		host.activity.promotionDialog.findViewById(R.id.button3).performClick();
		assertFalse(host.activity.promotionDialog.isShowing());
		back();
		Button open = (Button) host.activity.promotionDialog.findViewById(R.id.button2);
		assertTrue(open.getText().length() > 0);
		open.performClick();
		host.frame(1 / 30f);
		assertMarket();
		host.game().gameData.prefs.allSheep = 42;
		host.activity.promotionDialog.findViewById(R.id.button1).performClick();
		assertFalse(host.activity.promotionDialog.isShowing());
		assertTrue(host.activity.isFinishing());
		assertEquals(42, host.activity.getSharedPreferences("ALIENSHEEP", Context.MODE_PRIVATE).getInt("allSheep", 0));
	}

	@Test
	public void eventRequestAndReplySetAdConfig() throws Exception {
		// The device id and model are set here so the event request's query string can be matched
		// exactly.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
		ShadowBuild.setModel("Nexus 5");
		// Keys are spelled exactly as the reply uses them; the hide flags and directory_exit
		// arrive as 1 and the small-size flag as 0.
		start("ad_type", "custom", "hide_ad", "1", "hide_ad_buddiz", "1", "directory_exit", "1", "samll_ad_size", "0",
				"admobe_key", "bk", "i_admobe_key", "ik");
		String uri = GameServers.await("/ios/event.php").uri;
		assertTrue(uri, uri.contains("udid=dev42&model=Android+Nexus+5&version=1&"));
		// A launch sends only one event request.
		assertEquals(1, GameServers.requests.stream().filter(r -> r.uri.startsWith("/ios/event.php")).count());
		AdConfig c = AdConfig.getInstance();
		assertEquals("custom", c.adType);
		assertTrue(c.hideAd && c.hideAdBuddiz && c.directoryExit && !c.smallAdSize);
		// After the reply the activity holds a new banner with the reply's key in adContainer,
		// while the first banner is detached and destroyed and the newest interstitial uses the
		// reply's key and has issued one load.
		assertEquals("bk", host.activity.bannerAd.adUnitId);
		assertSame(host.activity.adContainer, host.activity.bannerAd.getParent());
		assertNull(AdView.created.get(0).getParent());
		assertEquals("ik", InterstitialAd.created.get(InterstitialAd.created.size() - 1).adUnitId);
		assertEquals(1, InterstitialAd.created.get(InterstitialAd.created.size() - 1).loadRequests.size());
		assertTrue(AdView.created.get(0).destroyed);
	}

	@Test
	public void newerVersionOffersUpdate() throws Exception {
		// Reply version 2 against running version 1 brings up the optional update prompt.
		start("version", "2");
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(d).getMessage().toString().startsWith("There is a new update"));
		click(d, AlertDialog.BUTTON_POSITIVE);
		assertMarket();
		// The prompt is reopened directly so the cancel path can be checked; declining starts no
		// activity.
		host.activity.showUpdatePrompt();
		host.idle();
		d = ShadowAlertDialog.getLatestAlertDialog();
		click(d, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(d.isShowing());
		assertNull(shadowOf(host.activity).getNextStartedActivity());
	}

	@Test
	public void forcedUpdateCannotBeCancelled() throws Exception {
		start("version", "2", "force_update", "1");
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(d).getMessage().toString().startsWith("New Update of "));
		// With force_update the dialog is not cancelable, so Back cannot dismiss it.
		assertFalse(shadowOf(d).isCancelable());
		click(d, AlertDialog.BUTTON_POSITIVE);
		assertMarket();
	}

	@Test
	public void sameVersionShowsNone() throws Exception {
		// Equal versions show no prompt even when force_update is set.
		start("version", "1", "force_update", "1");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
