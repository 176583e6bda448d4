/*
 * Checks a cold start end to end: the activity sets up the version, error handler, screen size,
 * event request, ad views, promotion dialog, a_2 and analytics tracker, then the loading screen
 * animates and hands over to the menu with all assets and sounds loaded. It also provides play(),
 * which other tests use to go from the menu into a game.
 */
package com.gartevik.alieninvasion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.gartevik.alieninvasion.actor.AtlasAnimation;
import com.gartevik.alieninvasion.host.GameHost;
import com.gartevik.alieninvasion.host.GameServers;
import com.gartevik.alieninvasion.manager.SharedGameState;
import com.gartevik.alieninvasion.screen.GameScreen;
import com.gartevik.alieninvasion.screen.LoadingScreen;
import com.gartevik.alieninvasion.screen.MenuScreen;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.ao;
import com.google.analytics.tracking.android.p;
import com.purplebrain.adbuddiz.sdk.a_2;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {
	/**
	 * Saved before launch installs ErrorReportHandler as the default handler, and put back after
	 * each test.
	 */
	private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

	/**
	 * These classes keep recorded state in statics, so it is cleared before each launch.
	 */
	@Before
	public void reset() {
		AdView.reset();
		InterstitialAd.reset();
		AdRequest.reset();
		a_2.reset();
		ao.reset();
		p.reset();
	}

	@After
	public void restore() {
		Thread.setDefaultUncaughtExceptionHandler(handler);
	}

	/** Taps the title screen's play button and renders until the GameScreen is current. */
	static GameScreen play(GameHost host) throws Exception {
		MenuScreen menu = (MenuScreen) host.game().currentScreen;
		Array<Actor> actors = menu.overlay.getActors();
		// The play button is taken as the second-to-last overlay actor, so adding actors to the
		// overlay after it would break this lookup.
		Actor playButton = actors.get(actors.size - 2);
		host.tap(menu.overlay, playButton.getX() + playButton.getWidth() / 2, playButton.getY() + playButton.getHeight() / 2);
		// The switch to the game screen must happen within two seconds.
		assertTrue(host.runUntilScreen(GameScreen.class, 2));
		return (GameScreen) host.game().currentScreen;
	}

	@Test
	public void startWiresActivityThenLoadsIntoTitleScreen() throws Exception {
		GameHost host = GameHost.launch();
		AlienInvasionActivity a = host.activity;
		assertEquals(1, SharedGameState.getInstance().currentVersion);
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorReportHandler);
		// The 800 by 480 qualifier gives {480, 800}, shorter side first.
		assertArrayEquals(new int[] {480, 800}, Dimensions.SCREEN_SIZE);
		assertNotNull(GameServers.await("/ios/event.php"));
		// The game view sits in adContainer together with the banner and the cross-ad web view.
		assertSame(a.adContainer, host.graphics.getView().getParent());
		assertEquals(1, AdView.created.size());
		assertSame(a.adContainer, a.bannerAd.getParent());
		assertSame(a.adContainer, a.crossAdWebView.getParent());
		assertEquals(1, InterstitialAd.created.get(0).loadRequests.size());
		assertFalse(a.promotionDialog.isShowing());
		assertEquals("http://games.example/ios/promotion/?app_id=32", shadowOf(a.promotionWebView).getLastLoadedUrl());
		assertSame(a, a_2.a().activity);
		assertSame(a, a_2.a().delegate);
		assertSame(ao.trackers.get(0), host.game().tracker);

		LoadingScreen loading = (LoadingScreen) host.game().currentScreen;
		AtlasAnimation sheep = (AtlasAnimation) loading.stage.getActors().first();
		assertTrue(sheep.loop);
		// after a seek back to frame 0, play() runs forward from 0 again
		sheep.play();
		// The seek comes partway through the six steps; whatever frame they leave, the second
		// play() and one 0.05 s step must give frame 1.
		for (int i = 0; i < 6; i++) {
			if (i == 2)
				sheep.seekFrame(0);
			sheep.act(0.05f);
		}
		sheep.play();
		sheep.act(0.05f);
		assertEquals(1, sheep.getFrame());
		assertTrue(host.runUntilScreen(MenuScreen.class, 20));
		// Leaving the loading screen disposes it, which clears its stage.
		assertNull(loading.stage);
		AssetManager assets = host.game().sessionManager.assetManager;
		// No queued assets and the 800_480 atlas loaded show loading finished with the pack for
		// this screen size.
		assertEquals(0, assets.getQueuedAssets());
		assertTrue(assets.isLoaded("main_packs/800_480/pack.atlas"));
		// All fourteen sounds must load, with none left null.
		assertEquals(14, host.game().gameData.sounds.sounds.size());
		assertFalse(host.game().gameData.sounds.sounds.containsValue(null));
		assertTrue(host.speaker.tracks.get(0).looping);
	}
}
