/*
 * Drives the game from its title screen into play and checks that levels change in list order,
 * each with its own ambient light and sky, and that a picked-up magnet flies to the HUD, pulls
 * sheep and then fades. play starts a game by tapping the title overlay. until steps 1/30 s
 * frames, optionally pinning the player's height, until a condition holds. all gathers actors of
 * one type from a group tree. ambient reads the light handler's private ambient color by
 * reflection. Both tests switch spawning off so that frames depend only on scrolling.
 */
package com.gartevik.alieninvasion.level;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.alieninvasion.actor.elements.DecorActor;
import com.gartevik.alieninvasion.actor.elements.SwingingObstacle;
import com.gartevik.alieninvasion.host.GameHost;
import com.gartevik.alieninvasion.screen.GameScreen;
import com.gartevik.alieninvasion.screen.MenuScreen;

import box2dLight.RayHandler;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LevelFlowTest {

	/**
	 * Waits up to 20 for the title screen and lets one frame lay it out. It then taps the overlay
	 * at (400, 250) and casts whatever screen is current, so the cast fails if the tap did not
	 * start a game.
	 */
	static GameScreen play(GameHost h) throws Exception {
		assertTrue(h.runUntilScreen(MenuScreen.class, 20));
		h.frame(1 / 30f);
		h.tap(((MenuScreen) h.game().currentScreen).overlay, 400, 250);
		return (GameScreen) h.game().currentScreen;
	}

	/** Frames until done (at most s seconds), the player put at y first when y >= 0; returns the time taken or -1. */
	static float until(GameHost h, GameLevel l, float y, float s, BooleanSupplier done) {
		// done is checked before each frame, so a condition that is already true returns 0. For
		// example, done turning true after 3 frames returns 3/30, about 0.1. Summing 1/30 as a
		// float makes the exact frame count near s approximate.
		for (float t = 0; t < s; t += 1 / 30f) {
			if (done.getAsBoolean()) {
				return t;
			}
			if (y >= 0) {
				l.player.setY(y);
			}
			h.frame(1 / 30f);
		}
		// One last check after the final frame; a success there reports s rather than the step it
		// happened on.
		return done.getAsBoolean() ? s : -1;
	}

	/**
	 * Depth-first, with a parent before its children. A matching Group is both added and searched,
	 * so matches nested in it follow it in out.
	 */
	static <T> List<T> all(Group g, Class<T> c, List<T> out) {
		for (Actor a : g.getChildren()) {
			if (c.isInstance(a)) {
				out.add(c.cast(a));
			}
			if (a instanceof Group) {
				all((Group) a, c, out);
			}
		}
		return out;
	}

	private static Color ambient(GameLevel l) throws Exception {
		// ambientLight is not public on RayHandler, hence the reflection. The libGDX Color copy
		// keeps later frames from changing the value returned.
		Field f = RayHandler.class.getDeclaredField("ambientLight");
		f.setAccessible(true);
		return new Color((Color) f.get(l.lights));
	}

	private static BooleanSupplier on(GameLevel l, String level) {
		// True only once the name matches and the newest ground segment belongs to the current
		// level, so a name change whose ground has not arrived yet does not count.
		return () -> l.currentLevel.levelName.equals(level) && l.groundLayer.segments.get(l.groundLayer.segments.size() - 1).level == l.currentLevel;
	}

	@Test
	public void levelsFollowTheListWithTheirLightAndSkyThenWrap() throws Exception {
		GameHost h = GameHost.launch();
		GameLevel l = (GameLevel) play(h).stage;
		l.spawnEnabled = false;
		// The touch goes down here and is never released in this test.
		h.touch(l, MotionEvent.ACTION_DOWN, 400, 240);
		float t = until(h, l, -1, 6, on(l, "level2"));
		// With spawning off, level2 is reached between 4 and 5 s after the touch. Its right border
		// sits at 2000.
		assertTrue(t > 4 && t < 5);
		assertEquals(2000, l.currentLevel.levelConfig.rightBorderPos, 0);
		// 2.4 s into level2 the ambient red is still mid-change, between 0.6 and 0.85. By 4.9 s it
		// has settled on level2's full color, and the sky sits at y -60.
		h.run(2.4f);
		float r = ambient(l).r;
		assertTrue(r > 0.6f && r < 0.85f);
		h.run(2.5f);
		assertEquals(new Color(0.9f, 0.7f, 0.5f, 1), ambient(l));
		assertEquals(-60, l.bgActor.getY(), 0.01f);

		// level3 follows after 9.5 to 11.5 s more.
		t = until(h, l, -1, 20, on(l, "level3"));
		assertTrue(t > 9.5f && t < 11.5f);
		// The old sky is kept so its fade can be followed: 2.5 s later its alpha lies between 0.3
		// and 0.7.
		DecorActor sky = l.bgActor;
		h.run(2.5f);
		assertTrue(sky.getColor().a < 0.7f && sky.getColor().a > 0.3f);
		// Once a sky with item 371 has replaced it, the old sky has no parent and the new one is
		// fully opaque.
		assertTrue(until(h, l, -1, 4, () -> l.bgActor.decor.itemId == 371) >= 0);
		assertNull(sky.getParent());
		assertEquals(1, l.bgActor.getColor().a, 0);

		// After level3 the list wraps back to level1, whose light is checked once 5 s have passed.
		assertTrue(until(h, l, -1, 12, on(l, "level1")) >= 0);
		h.run(5);
		assertEquals(new Color(0.55f, 0.6f, 0.85f, 1), ambient(l));
	}

	@Test
	public void magnetFliesToTheBarPullsSheepThenFades() throws Exception {
		GameHost h = GameHost.launch();
		GameScreen gs = play(h);
		GameLevel l = (GameLevel) gs.stage;
		MenuStage hud = gs.hudStage;
		l.spawnEnabled = false;
		// Up to 600 frames (20 s) until the HUD holds a magnet icon. The player is put at the
		// height of the first SwingingObstacle once that is left of stage x 1200, and at 250
		// otherwise.
		for (int i = 0; i < 600 && hud.magnetIcon == null; i++) {
			List<SwingingObstacle> m = all(l.world, SwingingObstacle.class, new ArrayList<>());
			Vector2 v = m.isEmpty() ? null : m.get(0).localToStageCoordinates(new Vector2());
			l.player.setY(v != null && v.x < 1200 ? v.y : 250);
			h.frame(1 / 30f);
		}
		// The magnet is picked up but not yet active. 0.3 s later the icon rests at (350, 455),
		// the magnet is on and the level shakes.
		assertFalse(hud.magnetActive);
		h.run(0.3f);
		assertEquals(350, hud.magnetIcon.getX(), 0.01f);
		assertEquals(455, hud.magnetIcon.getY(), 0.01f);
		assertTrue(hud.magnetActive);
		assertTrue(l.shaking);
		// Spawning stays on only until the first sheep scores, so the later frames add no sheep.
		l.spawnEnabled = true;
		assertTrue(until(h, l, 250, 3, () -> l.scoreGain > 0) >= 0);
		l.spawnEnabled = false;
		// After 16 s at height 250 the magnet is still on. It must then end within 5 s, leaving
		// its icon fully transparent.
		until(h, l, 250, 16, () -> false);
		assertTrue(hud.magnetActive);
		assertTrue(until(h, l, 250, 5, () -> !hud.magnetActive) >= 0);
		assertEquals(0, hud.magnetIcon.getColor().a, 0);
	}
}
