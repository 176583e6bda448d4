/*
 * Plays from a real title screen through GameHost and checks the handover to the game screen, the
 * UFO's fall and climb, abduction, combo scoring, the distance label and the tap hint. play sets
 * host, screen, level and ufo and leaves the finger up, so every test calls it first. hold and
 * flyAt keep down equal to the last touch sent. find reuses LevelFlowTest.all to search the actor
 * tree, and text reads the first Label under a group.
 */
package com.gartevik.alieninvasion.level;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.actor.TapHintGroup;
import com.gartevik.alieninvasion.actor.elements.Bee;
import com.gartevik.alieninvasion.effects.BulletSprite;
import com.gartevik.alieninvasion.host.GameHost;
import com.gartevik.alieninvasion.screen.GameScreen;
import com.gartevik.alieninvasion.screen.MenuScreen;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayTest {

	private GameHost host;
	private GameScreen screen;
	private GameLevel level;
	private Ufo ufo;
	private boolean down;

	/** Title screen, then play held for 0.3 s; returns the title screen. */
	private MenuScreen play() throws Exception {
		// Only this touch is scaled by Dimensions.SCALE_X and SCALE_H. It is held 0.3 s before the
		// screen is read, and the menu is returned so that a test can check it was disposed.
		host = GameHost.launch();
		assertTrue(host.runUntilScreen(MenuScreen.class, 20));
		host.run(0.5f);
		MenuScreen menu = (MenuScreen) host.game().currentScreen;
		host.touch(menu.overlay, MotionEvent.ACTION_DOWN, 400 * Dimensions.SCALE_X, 250 * Dimensions.SCALE_H);
		host.run(0.3f);
		screen = (GameScreen) host.game().currentScreen;
		level = (GameLevel) screen.stage;
		ufo = level.player;
		// Released, then one frame, so each test begins with the UFO falling.
		hold(false);
		host.frame(1 / 30f);
		return menu;
	}

	private void hold(boolean press) {
		down = press;
		// Always at (400, 240). down records the state so that flyAt knows which edge to send
		// next.
		host.touch(level, press ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 400, 240);
	}

	private <T> T find(Group g, Class<T> type) {
		List<T> found = LevelFlowTest.all(g, type, new ArrayList<T>());
		// Returns the first match in the order all gives, or null. text then throws if the group
		// holds no Label.
		return found.isEmpty() ? null : found.get(0);
	}

	private String text(Group g) {
		return g == null ? null : find(g, Label.class).getText().toString();
	}

	@Test
	public void playReplacesTitleScreenWithGame() throws Exception {
		MenuScreen menu = play();
		host.run(0.5f);
		assertSame(screen, host.game().currentScreen);
		assertSame(level, screen.hudStage.game);
		assertSame(screen.hudStage, level.hud);
		// Exactly one click at volume 0.3, so starting play did not click twice.
		assertEquals(1, host.speaker.count("play sounds/click.ogg 0.3"));
		assertNull("title screen disposed", menu.overlay);
		// Starting play clears the first-run flag both in memory and in the ALIENSHEEP preference
		// file.
		assertFalse(host.game().gameData.prefs.firstRun);
		assertFalse(host.activity.getSharedPreferences("ALIENSHEEP", Context.MODE_PRIVATE).getBoolean("isVeryFirstTime", true));
		List<String> views = host.game().tracker.views;
		assertEquals("Game Screen", views.get(views.size() - 1));
		// The game screen view was sent exactly once and is the most recent view.
		assertEquals(1, views.stream().filter("Game Screen"::equals).count());
	}

	@Test
	public void ufoFallsToGroundThenRisesToCeiling() throws Exception {
		play();
		int shakes = 0;
		float e = 0;
		// 36 frames (1.2 s) of falling. A shake is counted when the world gains actions it lacked
		// the frame before, so a single landing must give exactly one. Whenever the UFO is at or
		// below y 63, its ufo part must tilt 6 to 10 degrees.
		for (int i = 0; i < 36; i++) {
			boolean was = level.world.hasActions();
			// e is read just before frame 26, so frames 26 to 35, ten in all, follow it.
			e = i == 26 ? ufo.getEnergy() : e;
			host.frame(1 / 30f);
			shakes += level.world.hasActions() && !was ? 1 : 0;
			float r = ufo.findActor("ufo").getRotation();
			assertTrue("wobble " + r, ufo.getY() > 63 || r >= 6 && r <= 10);
		}
		assertEquals(1, shakes);
		assertEquals(0, level.world.getY(), 0);
		assertEquals(63, ufo.getY(), 0);
		// Those 10 frames last 1/3 s, and (35 - 10) * 10 / 30 is about 8.33, an energy gain of 25
		// per second, within 0.2.
		assertEquals(e + (35 - 10) * 10 / 30f, ufo.getEnergy(), 0.2);
		BulletSprite trail = find(level.world, BulletSprite.class);
		// The trail sprite is centred horizontally on the UFO.
		assertEquals(ufo.getX() + ufo.getWidth() / 2, trail.getX(), 0.01);

		hold(true);
		host.run(1.3f);
		// Holding for 1.3 s brings the UFO up to 490, with the camera at 305.
		assertEquals(490, ufo.getY(), 0.01);
		assertEquals(305, level.getCamera().position.y, 0.01);
		hold(false);
		host.run(0.3f);
		// Three samples 0.15 s apart after release. The UFO is descending and the second drop is
		// larger than the first, so the fall speeds up.
		float y0 = ufo.getY();
		host.run(0.15f);
		float y1 = ufo.getY();
		host.run(0.15f);
		assertTrue(y0 + " " + y1 + " " + ufo.getY(), y1 < y0 && y0 - y1 < y1 - ufo.getY());
		assertFalse(ufo.disposed);
	}

	/** Holds the UFO near y by touching below it and releasing above it. */
	private void flyAt(float y, float seconds) {
		for (float t = 0; t < seconds; t += 1 / 30f) {
			// A touch is sent only when the side changes: below y with the finger up presses, and
			// at or above y with it down releases. For example, at y 410 with down false,
			// flyAt(420) presses.
			if (ufo.getY() < y != down) {
				hold(!down);
			}
			host.frame(1 / 30f);
		}
	}

	@Test
	public void sheepUnderTheUfoIsAbductedAndCounted() throws Exception {
		play();
		int frames = 0;
		// Flies at 420 one frame at a time until the first sheep appears, which must happen
		// between frames 46 and 54.
		for (; frames < 80 && level.groundLayer.interactables.isEmpty(); frames++) {
			flyAt(420, 1 / 30f);
		}
		assertTrue("spawned after " + frames, frames > 45 && frames < 55);
		Bee sheep = level.groundLayer.interactables.get(0);
		// The stage x is the sheep's x plus its parent's, so the sheep appears past 750, ahead of
		// the UFO.
		assertTrue("ahead", sheep.getX() + sheep.getParent().getX() > 750);
		flyAt(420, 1.8f); // above level1's pylon and rock, then low for the next sheep
		// Flies low at 150 for up to 120 frames (4 s) until a sheep scores.
		for (int i = 0; i < 120 && level.scoreGain == 0; i++) {
			flyAt(150, 1 / 30f);
		}
		// The caught sheep is moved under the UFO, with one accept sound.
		sheep = ufo.abductees.get(0);
		assertSame(ufo, sheep.getParent());
		assertEquals(1, host.speaker.count("play sounds/chimneyaccept.ogg 0.2"));
		float y = sheep.getY();
		host.run(0.5f);
		// Half a second later it is squashed to 0.6 in height and has moved upward.
		assertEquals(0.6f, sheep.getScaleY(), 0.001);
		assertTrue(sheep.getY() > y);
		assertEquals(1, level.scoreGain);
		assertEquals("1", text(find(screen.hudStage.getRoot(), SheepCounter.class)));
	}

	@Test
	public void sheepAheadOfTheUfoBuzz() throws Exception {
		play();
		// Seeding after play fixes the random draws made from here on, so whether a buzz plays is
		// repeatable.
		MathUtils.random.setSeed(3);
		for (int i = 0; i < 12; i++) {
			addSheep();
		}
		flyAt(420, 1.2f);
		assertTrue(host.speaker.countStarting("play sounds/bee") > 0);
	}

	private Bee addSheep() {
		level.groundLayer.addSheepik();
		// Relies on addSheepik adding its sheep at the end of interactables.
		return level.groundLayer.interactables.get(level.groundLayer.interactables.size() - 1);
	}

	/** A sheep put into the capture zone under the UFO, then two short frames. */
	private void catchSheep() {
		Bee b = addSheep();
		// Local coordinates are the stage target minus the parent's offset, which puts the sheep
		// 40 right of and 90 below the UFO's origin.
		b.setPosition(ufo.getX() + 40 - b.getParent().getX(), ufo.getY() - 90 - b.getParent().getY());
		// Two 1 ms frames let the catch register while barely moving anything.
		host.frame(0.001f);
		host.frame(0.001f);
	}

	private String combo() {
		Group label = screen.hudStage.comboActor;
		// Returns null when there is no combo actor or it has left the stage, so a faded label
		// counts as no combo.
		return label == null || label.getStage() == null ? null : text(label);
	}

	@Test
	public void streakSetsPointsPerCatchAndComboLabel() throws Exception {
		play();
		// Five catches in a row show 2X.
		for (int n = 0; n < 5; n++) {
			catchSheep();
		}
		assertEquals("2X", combo());
		Bee missed = addSheep();
		// Stage x -100 puts this sheep behind the UFO. While it is missed, holding keeps the UFO
		// clear of the ground.
		missed.setX(-100 - missed.getParent().getX());
		hold(true); // off the ground while the missed sheep resets the streak and the label fades
		host.run(1.5f);
		hold(false);
		for (int n = 1; n <= 31; n++) {
			int before = level.scoreGain;
			catchSheep();
			// After the reset, catches 1 to 4 score 1, 5 to 9 score 2, 10 to 29 score 3 and from
			// 30 on score 4. For example, catch 10 adds 3 and shows 3X, while a 1-point catch
			// shows no label.
			int points = n < 5 ? 1 : n < 10 ? 2 : n < 30 ? 3 : 4;
			assertEquals("catch " + n, points, level.scoreGain - before);
			assertEquals(points > 1 ? points + "X" : null, combo());
		}
	}

	@Test
	public void hudShowsDistanceOfGroundScroll() throws Exception {
		play();
		String d = text(find(screen.hudStage.getRoot(), DistanceLabel.class));
		host.run(1f);
		String d1 = text(find(screen.hudStage.getRoot(), DistanceLabel.class));
		assertEquals(level.getDistance() + "m", d1);
		// Over one second of 30 frames, the distance shown grows by 360/30 = 12 m, within 1, and
		// it equals getDistance.
		assertEquals(360 / 30, Integer.parseInt(d1.replace("m", "")) - Integer.parseInt(d.replace("m", "")), 1);
	}

	@Test
	public void tapHintFadesInAndOutWhenStayingLow() throws Exception {
		play();
		// There is no hint after 1 s. By 1.5 s it has appeared at x 600, 200 short of the 800
		// width.
		host.run(1f);
		assertNull(find(screen.hudStage.getRoot(), TapHintGroup.class));
		host.run(0.5f);
		TapHintGroup hint = find(screen.hudStage.getRoot(), TapHintGroup.class);
		assertEquals(800 - 200, hint.getX(), 0);
		hold(true);
		float max = 0;
		// Holding for up to 90 frames while the hint is on the stage. It must reach full alpha,
		// then fade to 0 and be removed.
		for (int i = 0; i < 90 && hint.getStage() != null; i++) {
			host.frame(1 / 30f);
			max = Math.max(max, hint.getColor().a);
		}
		assertEquals(1, max, 0);
		assertEquals(0, hint.getColor().a, 0);
		assertNull(hint.getStage());
		assertFalse(ufo.disposed);
		// Tears the activity down and plays again at 1280x800, where the hint must also appear.
		host.controller.pause().stop().destroy();
		RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi");
		play();
		host.run(1.5f);
		assertNotNull(find(screen.hudStage.getRoot(), TapHintGroup.class));
	}
}
