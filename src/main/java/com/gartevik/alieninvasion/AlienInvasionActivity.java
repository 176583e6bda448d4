/*
 * Hosts the game engine view in a relative layout that also holds two banner slots: a Google Ads
 * AdView and a JavaScript-enabled WebView. Both slots are stacked over the game and stay hidden
 * until the game asks for ads. onCreate records the package version code in shared singletons and
 * installs an error reporter. It then starts an EventFetchTask with the device id, model and
 * version, builds the layout, prepares an interstitial and builds the promotion dialog. Ad
 * visibility, ad position, update prompts and the back-key exit flow become integer messages to
 * MainHandler, which applies them. Ad-unit swaps and dialogs are posted to the UI thread.
 */
package com.gartevik.alieninvasion;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.ao;
import com.google.analytics.tracking.android.bf;
import com.purplebrain.adbuddiz.sdk.a_2;
import com.purplebrain.adbuddiz.sdk.b_2;
import com.gartevik.alieninvasion.manager.AdConfig;
import com.gartevik.alieninvasion.manager.EventFetchTask;
import com.gartevik.alieninvasion.manager.FontCache;
import com.gartevik.alieninvasion.manager.SharedGameState;
import com.gartevik.alieninvasion.screen.BaseScreen;
import com.gartevik.alieninvasion.screen.MenuScreen;

public class AlienInvasionActivity extends AndroidApplication implements
		AdListener, b_2, AdCallbacks {

	AlienInvasionGame alienInvasionGame;
	public WebView crossAdWebView;
	WebView promotionWebView;
	Dialog promotionDialog;
	public AdView bannerAd;
	RelativeLayout adContainer;
	private InterstitialAd interstitialAd;
	private AdRequest adRequest;
	/**
	 * Banner slot read only by MainHandler message 1: 0 bottom centre, 1 top centre, 2 bottom
	 * right, 3 bottom left, 4 top left, 5 top right; it is written only by messages 5 to 10.
	 */
	int adPosition = 0;
	/**
	 * Position codes accepted by setAdPosition; each equals the adPosition value MainHandler
	 * stores for it.
	 */
	private final int positionTopCenter = 1;
	private final int positionBottomCenter = 0;
	private final int positionBottomRight = 2;
	private final int positionBottomLeft = 3;
	private final int positionTopLeft = 4;
	private final int positionTopRight = 5;
	/**
	 * Message codes for MainHandler; setAdPosition sends a literal 5 for top centre, which
	 * MainHandler maps to adPosition 1.
	 */
	private final int messageSetBottomCenter = 6;
	private final int messageSetBottomRight = 7;
	private final int messageSetBottomLeft = 8;
	private final int messageSetTopLeft = 9;
	private final int messageSetTopRight = 10;
	private bf analyticsTracker;
	public int versionCode;

	/**
	 * Starts at 1, so without hideAdBuddiz the first showAd takes the odd, interstitial branch.
	 */
	public int showCount = 1;
	public boolean adsEnabled = true;

	String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	private String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	public AlertDialog.Builder alertBuilder;

	/**
	 * Handler() binds to the looper of the thread that constructs the activity, so messages are
	 * handled there.
	 */
	protected Handler messageHandler = new MainHandler(this);

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// Stays 1 when the package lookup fails; the empty catch lets onCreate carry on with that
		// value.
		int tempVersionCode = 1;
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			tempVersionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {

		}
		versionCode = tempVersionCode;

		// Publishes the activity and version through singletons so code outside this class can
		// reach them.
		SharedGameState.getInstance().activity = this;
		SharedGameState.getInstance().currentVersion = tempVersionCode;
		AdConfig.getInstance().activity = this;

		// Uncaught exceptions on any thread without its own handler go to ErrorReportHandler,
		// tagged with the version code.
		Thread.setDefaultUncaughtExceptionHandler(new ErrorReportHandler(
				"http://games.example/ios/error_reporter.php?app_id=32",
				tempVersionCode));

		alertBuilder = new AlertDialog.Builder(this);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		Dimensions.initialize(this);

		String deviceId = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		String deviceName = Build.MODEL;
		// Argument order for EventFetchTask: device id, model, then the version code as a string.
		String params[] = new String[3];
		params[0] = deviceId;
		params[1] = deviceName;
		params[2] = Integer.toString(tempVersionCode);
		EventFetchTask eventTask = new EventFetchTask();
		eventTask.execute(params);

		// Android rejects window features requested after content is added, so this must stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		// Children draw in add order: the engine view first, then the AdView and the WebView over
		// it, both anchored bottom centre.
		adContainer = new RelativeLayout(this);

		analyticsTracker = ao.a(this).a(
				getString(R.string.ga_trackingId));
		alienInvasionGame = new AlienInvasionGame(this, analyticsTracker);
		View engineView = initializeForView(alienInvasionGame);
		adContainer.addView(engineView);

		bannerAd = new AdView(this, AdSize.b, bannerAdUnitId);

		RelativeLayout.LayoutParams adLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adContainer.addView(bannerAd, adLayout);

		/*****
		 * NOW TO CUSTOM ADS
		 *******/

		crossAdWebView = new WebView(this);
		crossAdWebView.getSettings().setJavaScriptEnabled(true);
		// Fixed 300 by 50 pixel slot; MainHandler message 1 replaces these params with ones sized
		// to the screen height.
		RelativeLayout.LayoutParams crossAdLayout = new RelativeLayout.LayoutParams(
				300, 50);
		crossAdLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		crossAdLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		crossAdWebView.scrollTo(0, 1);
		adContainer.addView(crossAdWebView, crossAdLayout);
		crossAdWebView.setVisibility(View.GONE);

		setContentView(adContainer);
		// Both banners stay hidden until setAdsVisible(true) posts message 1.
		bannerAd.setVisibility(View.GONE);
		interstitialAd = new InterstitialAd(this, interstitialAdUnitId);
		adRequest = new AdRequest();
		interstitialAd.a(adRequest);
		// On the UI thread runOnUiThread runs the task at once, so promotionDialog is set before
		// onCreate returns.
		runOnUiThread(new PromotionDialogRunnable(this));

		a_2.a().a((Activity) this);
		a_2.a().a((b_2) this);

	}

	@Override
	protected void onStart() {
		a_2.a().b(this);
		com.google.analytics.tracking.android.p
				.a((Context) this).a(this);
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.p
				.a((Context) this).a();
	}

	/**
	 * With hideAdBuddiz set, every call goes to showInterstitial. Otherwise even counts call the
	 * a_2 singleton and odd counts the interstitial, so from 1 the calls go interstitial, a_2,
	 * interstitial and so on. The counter rises on every call, whichever branch runs.
	 */
	public final void showAd() {
		if (AdConfig.getInstance().hideAdBuddiz) {
			showInterstitial();
		} else if (showCount % 2 == 0) {
			a_2.a().b();
		} else {
			showInterstitial();
		}
		showCount++;
	}

	/**
	 * When interstitialAd.a() returns true it calls b(). Otherwise it passes this activity to
	 * interstitialAd as its AdListener.
	 */
	private void showInterstitial() {
		if (interstitialAd.a()) {
			System.out.println("show Admob screen ad");
			interstitialAd.b();
		} else {
			System.out.println("event to show");
			interstitialAd.a(this);
		}
	}

	/**
	 * Calls b() on the interstitial, detaches the listener and passes the shared adRequest back
	 * in, as onCreate does.
	 */
	@Override
	public final void a() {
		interstitialAd.b();
		interstitialAd.a((AdListener) null);
		interstitialAd.a(adRequest);
	}

	/**
	 * Each teardown step has its own empty catch, so one failure does not skip the rest. The asset
	 * manager reached through sessionManager goes before the game itself.
	 */
	@Override
	protected void onDestroy() {
		try {
			alienInvasionGame.sessionManager.assetManager.dispose();
		} catch (Exception ev) {
		}
		try {
			alienInvasionGame.dispose();
		} catch (Exception ev) {
		}
		try {
			FontCache.getInstance().dispose();
		} catch (Exception ev) {
		}
		if (bannerAd != null)
			bannerAd.a();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// currentScreen is null until the game sets a first screen, so both lifecycle hooks check
		// it.
		if (alienInvasionGame.currentScreen != null)
			alienInvasionGame.currentScreen.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (alienInvasionGame.currentScreen != null)
			alienInvasionGame.currentScreen.resume(true);
		super.onResume();
	}

	/**
	 * On the menu screen, Back sends message 4, which MainHandler turns into the promotion dialog
	 * or the quit prompt depending on AdConfig.directoryExit. On any other screen it calls
	 * restoreState. Back is always consumed once the game exists; other keys get the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (alienInvasionGame == null)
			return super.onKeyDown(keyCode, event);

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (alienInvasionGame.currentScreen instanceof MenuScreen) {
				boolean show = alienInvasionGame.gameData.prefs.showPromptOnBack;

				if (show) {
					BaseScreen screen = alienInvasionGame.currentScreen;
				}
				messageHandler.sendEmptyMessage(4);
			} else {
				alienInvasionGame.currentScreen.restoreState();
			}
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Stores the flag in AdConfig first. Message 1 then lays out and shows the banner for the
	 * current adType, while message 0 hides both slots.
	 */
	@Override
	public final void setAdsVisible(boolean adsVisible) {
		AdConfig.getInstance().adsEnabled = adsVisible;
		messageHandler.sendEmptyMessage(adsVisible ? 1 : 0);
	}

	/**
	 * Maps a position code to a message from 5 to 10, and unknown codes fall back to bottom
	 * centre. Only adPosition changes, so the new slot takes effect on the next
	 * setAdsVisible(true).
	 */
	@Override
	public final void setAdPosition(int position) {
		if (position == positionBottomCenter) {
			messageHandler.sendEmptyMessage(messageSetBottomCenter);
		} else if (position == positionTopCenter) {
			messageHandler.sendEmptyMessage(5);
		} else if (position == positionBottomRight) {
			messageHandler.sendEmptyMessage(messageSetBottomRight);
		} else if (position == positionBottomLeft) {
			messageHandler.sendEmptyMessage(messageSetBottomLeft);
		} else if (position == positionTopLeft) {
			messageHandler.sendEmptyMessage(messageSetTopLeft);
		} else if (position == positionTopRight) {
			messageHandler.sendEmptyMessage(messageSetTopRight);
		} else {
			messageHandler.sendEmptyMessage(messageSetBottomCenter);
		}
		
	}

	/**
	 * Message 3 shows the optional update alert; message 2 below shows the forced one.
	 */
	public final void showUpdatePrompt() {
		messageHandler.sendEmptyMessage(3);
	}

	public final void showForcedUpdate() {
		messageHandler.sendEmptyMessage(2);
	}

	/**
	 * The swap edits views, so it is posted to the UI thread; id can be captured because it is
	 * never reassigned.
	 */
	public final void setBannerAdUnitId(String id) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				replaceBannerAd(id);
			}
		});
	}

	// The new banner takes the old one's place in the layout, shown or hidden as it was.
	private void replaceBannerAd(String id) {
		// Keeps the old view so its layout params and visibility can be copied after bannerAd is
		// reassigned.
		AdView replaced = bannerAd;
		bannerAd.a();
		bannerAdUnitId = id;
		bannerAd = new AdView(this, AdSize.b, bannerAdUnitId);
		adContainer.removeView(replaced);
		adContainer.addView(bannerAd, replaced.getLayoutParams());
		bannerAd.setVisibility(replaced.getVisibility());
		// Only a banner that was visible gets a new AdRequest, in line with MainHandler message 1,
		// which requests only when showing.
		if (replaced.getVisibility() == View.VISIBLE)
			bannerAd.a(new AdRequest());
	}

	public final void setInterstitialAdUnitId(String id) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				replaceInterstitialAd(id);
			}
		});
	}

	/**
	 * The new interstitial reuses the AdRequest built in onCreate; a listener set on the old one
	 * through a(this) is not carried over.
	 */
	private void replaceInterstitialAd(String id) {
		interstitialAd.c();
		interstitialAdUnitId = id;
		interstitialAd = new InterstitialAd(this, interstitialAdUnitId);
		interstitialAd.a(adRequest);
	}

	/**
	 * Goes through the same readiness check as showAd.
	 */
	@Override
	public final void b() {
		showInterstitial();
	}

	/**
	 * The cast holds because messageHandler is initialised as a MainHandler; QuitDialogRunnable
	 * reaches the activity through it.
	 */
	public final void showExitDialog() {
		runOnUiThread(new QuitDialogRunnable((MainHandler) messageHandler));
	}

	/**
	 * Shows the single dialog built in onCreate, so its WebView page is loaded only once, not on
	 * each show.
	 */
	public final void showPromotionDialog() {
		runOnUiThread(new ShowPromotionRunnable(this));
	}
}
