/*
 * Checks the title screen: the backdrop, the saved counters, the sound toggle, the social links,
 * the review prompt and the ads. Before each test the ad records and hideAd are reset. start
 * launches with a given server reply, waits for the menu and keeps its overlay in ui. find locates
 * an image or button by the atlas region of its drawable, and tap clicks an actor's centre.
 * Intents started by the activity are read back one at a time through Robolectric's shadow.
 */
package com.gartevik.alieninvasion.level;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.gartevik.alieninvasion.actor.FeedbackDialog;
import com.gartevik.alieninvasion.actor.ScrollingBackground;
import com.gartevik.alieninvasion.actor.UfoGroup;
import com.gartevik.alieninvasion.actor.elements.DecorActor;
import com.gartevik.alieninvasion.host.GameHost;
import com.gartevik.alieninvasion.manager.AdConfig;
import com.gartevik.alieninvasion.screen.MenuScreen;
import com.gartevik.alieninvasion.timing.DelayedRunner;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import box2dLight.ConeLight;
import box2dLight.Light;
import box2dLight.RayHandler;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TitleScreenTest {
	/**
	 * An empty server reply.
	 */
	private static final Map<String, String> NONE = Collections.emptyMap();
	/**
	 * Milliseconds in one day, used for the review dates.
	 */
	private static final long DAY = 86400000L;
	private GameHost host;
	private SettingsScreen ui;

	@Before
	public void reset() {
		// These records are static, so without this they would carry over from earlier tests and
		// earlier launches.
		AdConfig.getInstance().hideAd = false;
		AdView.reset();
		InterstitialAd.reset();
	}

	/**
	 * The same preference file the game reads, so seeding it before start sets the saved state.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ALIENSHEEP", Context.MODE_PRIVATE);
	}

	private void start(Map<String, String> reply) throws Exception {
		host = GameHost.launch(reply);
		// The hide_ad reply may arrive after launch returns. Up to 250 sleeps of 20 ms (5 s) wait
		// for hideAd before the menu is checked.
		for (int i = 0; i < 250 && reply.containsKey("hide_ad") && !AdConfig.getInstance().hideAd; i++) {
			Thread.sleep(20);
		}
		assertTrue(host.runUntilScreen(MenuScreen.class, 20));
		host.frame(1 / 30f);
		ui = ((MenuScreen) host.game().currentScreen).overlay;
	}

	private Actor find(String region) {
		for (Actor a : ui.getRoot().getChildren()) {
			// An Image matches by its drawable, and an ImageButton by style.up, or by imageUp when
			// up is null. Any other actor never matches.
			Drawable d = a instanceof Image ? ((Image) a).getDrawable() : a instanceof ImageButton
					? (((ImageButton) a).getStyle().up != null ? ((ImageButton) a).getStyle().up : ((ImageButton) a).getStyle().imageUp) : null;
			// Compares by identity with the atlas region, searching direct children of the root
			// only, and the first match wins.
			if (d instanceof TextureRegionDrawable && ((TextureRegionDrawable) d).getRegion() == ui.manager.getRegion(region)) {
				return a;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static <T> List<T> all(Group g, Class<T> type) {
		List<T> out = new ArrayList<T>();
		for (Actor a : g.getChildren()) {
			if (type.isInstance(a)) {
				out.add((T) a);
			}
		}
		return out;
	}

	private void tap(Actor a) {
		// Converts the actor's centre to stage coordinates, which host.tap takes on ui.
		Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		host.tap(ui, p.x, p.y);
	}

	private void tap(String region) {
		tap(find(region));
	}

	private void assertView(String url) {
		Intent i = nextIntent();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(url, i.getDataString());
	}

	private Intent nextIntent() {
		return shadowOf(host.activity).getNextStartedActivity();
	}

	@Test
	public void titleScreenShowsBackdropSavedStateBannerAndAd() throws Exception {
		// Saves 42 sheep, a distance of 1234 and sound off before launch. The start must show
		// these values.
		prefs().edit().putInt("allSheep", 42).putInt("maxDistance", 1234).putBoolean("sounIsOn", false).commit();
		start(NONE);
		Group menu = host.game().currentScreen.stage.getRoot();
		DecorActor sky = (DecorActor) menu.getChild(0);
		// The sky is the first child, 800 wide, the stage width at this 800dp setting.
		assertEquals(323, sky.data.id);
		assertEquals(800, sky.getWidth(), 0);
		List<LevelScroller> layers = all(menu, LevelScroller.class);
		assertEquals(4, layers.size());
		for (LevelScroller l : layers) {
			assertEquals("menu", l.level.levelName);
		}
		// Four scroller layers, all of the menu level. The fourth starts at x -38.
		assertEquals(-38, layers.get(3).getX(), 0);
		List<ScrollingBackground> clouds = all(menu, ScrollingBackground.class);
		float x0 = clouds.get(0).getChild(0).getX(), x1 = clouds.get(1).getChild(0).getX();
		int pending = DelayedRunner.getInstance().timers.size();
		host.run(1);
		// Over one second, the two cloud layers move about 7 and 3 units.
		assertEquals(7, x0 - clouds.get(0).getChild(0).getX(), 1);
		assertEquals(3, x1 - clouds.get(1).getChild(0).getX(), 0.5);
		// the sheep standing on the ground queues no landing callbacks
		assertTrue(DelayedRunner.getInstance().timers.size() + " > " + pending, DelayedRunner.getInstance().timers.size() <= pending);
		// a cloud tile scrolled out wraps to the other tile's end, two stage widths on
		clouds.get(0).act(130);
		// After act(130), the first cloud layer's two tiles are exactly 800 apart.
		assertEquals(800, Math.abs(clouds.get(0).getChild(0).getX() - clouds.get(0).getChild(1).getX()), 0.01);
		UfoGroup ufo = all(menu, UfoGroup.class).get(0);
		// The top of the UFO is 40 below the 480 top edge.
		assertEquals(480 - 40, ufo.getY() + ufo.getHeight(), 0);
		Field f = RayHandler.class.getDeclaredField("lightList");
		f.setAccessible(true);
		int cones = 0;
		// lightList is private. Exactly two cone lights must be found, each pointing down (270
		// degrees) at x about 40.
		for (Light l : (Array<Light>) f.get(host.game().currentScreen.stage.lights)) {
			if (l instanceof ConeLight) {
				cones++;
				assertEquals(270, l.getDirection(), 0);
				assertEquals(40, l.getX(), 1);
			}
		}
		assertEquals(2, cones);

		for (String r : new String[] {"logo", "playbtn", "fb", "tw"}) {
			assertNotNull(r, find(r));
		}
		ImageButton sound = (ImageButton) find("noSound");
		// With sound saved off, the button shows the noSound region and is unchecked.
		assertFalse(sound.isChecked());
		List<Label> labels = all(ui.getRoot(), Label.class);
		// The first label shows the saved sheep count and the second the saved distance.
		assertEquals("42", labels.get(0).getText().toString());
		assertEquals("traveled: 1234", labels.get(1).getText().toString());
		// The banner is visible, anchored bottom centre and asked to load once. showCount is 2 on
		// a start without a prompt.
		assertEquals(View.VISIBLE, host.activity.bannerAd.getVisibility());
		int[] rules = ((RelativeLayout.LayoutParams) host.activity.bannerAd.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertEquals(1, host.activity.bannerAd.loadRequests.size());
		assertEquals(2, host.activity.showCount);
		assertNotNull(InterstitialAd.created.get(0).listener);
		// No review prompt appears on a fresh start.
		assertTrue(all(ui.getRoot(), FeedbackDialog.class).isEmpty());
	}

	@Test
	public void serverHideAdKeepsBannerHidden() throws Exception {
		start(Collections.singletonMap("hide_ad", "1"));
		// With hide_ad set, the banner is GONE and is never asked to load.
		assertEquals(View.GONE, host.activity.bannerAd.getVisibility());
		assertTrue(host.activity.bannerAd.loadRequests.isEmpty());
	}

	@Test
	public void soundButtonTogglesAndSurvivesRestart() throws Exception {
		start(NONE);
		// Muting saves soundOn false, checks the button and stops the ufo music once.
		tap("sound");
		host.frame(1 / 30f);
		assertFalse(ui.gameData.prefs.soundOn);
		assertTrue(((ImageButton) find("sound")).isChecked());
		assertEquals(1, host.speaker.count("music stop sounds/ufo.ogg"));
		host.controller.pause().stop().destroy();
		start(NONE);
		// After a restart the off state is read back and no music plays. Unmuting then plays the
		// music once, with a single click.
		assertFalse(ui.gameData.prefs.soundOn);
		assertEquals(0, host.speaker.count("music play sounds/ufo.ogg"));
		tap("noSound");
		host.frame(1 / 30f);
		assertTrue(ui.gameData.prefs.soundOn);
		assertEquals(1, host.speaker.count("music play sounds/ufo.ogg"));
		assertEquals(1, host.speaker.countStarting("play sounds/click"));
	}

	@Test
	public void socialButtonsOpenTheirPagesOnly() throws Exception {
		start(NONE);
		// Drains the intents from start, so only the taps' own intents are read.
		while (nextIntent() != null) {
		}
		tap("tw");
		assertView("https://social.example/gamestudio");
		tap("fb");
		assertView("https://social.example/facebook/gamestudio");
		// Exactly two pages are opened. The taps leave sound on, play no click and keep the same
		// overlay.
		assertNull(nextIntent());
		host.frame(1 / 30f);
		assertTrue(ui.gameData.prefs.soundOn);
		assertEquals(0, host.speaker.countStarting("play "));
		assertSame(ui, ((MenuScreen) host.game().currentScreen).overlay);
	}

	@Test
	public void duePromptFadesInIsSavedAndOpensStoreOrCloses() throws Exception {
		// Two showings so far, the last three days ago, so the prompt is due at start.
		long old = System.currentTimeMillis() - 3 * DAY;
		prefs().edit().putInt("reviewShowCount", 2).putLong("reviewLastShowDate", old).commit();
		start(NONE);
		FeedbackDialog d = all(ui.getRoot(), FeedbackDialog.class).get(0);
		// showCount is 1 here, against 2 on a start without a prompt.
		assertEquals(1, host.activity.showCount);
		// Showing the prompt raises the saved count to 3 and moves the saved date to now.
		assertEquals(3, prefs().getInt("reviewShowCount", 0));
		assertTrue(prefs().getLong("reviewLastShowDate", 0) > old + 2 * DAY);
		// The prompt starts partly transparent and is opaque after 0.2 s.
		assertTrue(d.getColor().a < 1);
		host.run(0.2f);
		assertEquals(1, d.getColor().a, 0);
		while (nextIntent() != null) {
		}
		tap(d.okButton);
		// OK opens the store page for this package, saves reviewPrompted and removes the dialog.
		assertView("market://details?id=" + host.activity.getPackageName());
		assertTrue(prefs().getBoolean("reviewPrompted", false));
		assertNull(d.getStage());
		// Clearing the done flag and the date makes the prompt due again, so Close can be tried.
		// Closing removes it and opens nothing.
		ui.gameData.prefs.reviewPrompted = false;
		ui.gameData.prefs.reviewLastShowDate = 0;
		assertTrue(ui.showPromoIfDue());
		d = all(ui.getRoot(), FeedbackDialog.class).get(0);
		host.run(0.2f);
		tap(d.closeButton);
		assertNull(d.getStage());
		assertNull(nextIntent());
	}

	@Test
	public void promptIsDueOnlyWhenNotDoneShownAtMostSixTimesAndOverTwoDaysAgo() throws Exception {
		start(NONE);
		long now = System.currentTimeMillis();
		// count, days since last, done, due
		for (long[] c : new long[][] {{5, 3, 0, 1}, {6, 3, 0, 0}, {0, 1, 0, 0}, {0, 3, 1, 0}}) {
			ui.gameData.prefs.reviewShowCount = (int) c[0];
			ui.gameData.prefs.reviewLastShowDate = now - c[1] * DAY;
			ui.gameData.prefs.reviewPrompted = c[2] == 1;
			assertEquals(c[3] == 1, ui.showPromoIfDue());
		}
	}
}
