/*
 * Plays real levels and flies the UFO into each kind of hazard, using LevelFlowTest's play, until
 * and all helpers, to check crash effects, score saving and level restart. crashInto flies clear
 * with spawning off, then turns spawning on and holds the UFO on a target until it is destroyed.
 * The rocket tests check the warning, its icon and sound, the held position before launch, and the
 * order of rocket kinds across levels.
 */
package com.gartevik.alieninvasion.level;

import static com.gartevik.alieninvasion.level.LevelFlowTest.all;
import static com.gartevik.alieninvasion.level.LevelFlowTest.play;
import static com.gartevik.alieninvasion.level.LevelFlowTest.until;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.gartevik.alieninvasion.actor.RocketSheep;
import com.gartevik.alieninvasion.actor.RocketWarning;
import com.gartevik.alieninvasion.actor.WarningGroup;
import com.gartevik.alieninvasion.actor.elements.ExplosionActor;
import com.gartevik.alieninvasion.actor.elements.LightElement;
import com.gartevik.alieninvasion.effects.BulletSprite;
import com.gartevik.alieninvasion.host.GameHost;
import com.gartevik.alieninvasion.manager.PrefsManager;
import com.gartevik.alieninvasion.screen.GameScreen;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HazardTest {

	@Test
	public void obstacleCrashExplodesFadesAndRestartsOnce() throws Exception {
		GameHost h = GameHost.launch();
		GameLevel l = (GameLevel) play(h).stage;
		PrefsManager p = h.game().gameData.prefs;
		// Known start values: after the crash allSheep must be 10 + 7 = 17, and maxDistance 5 must
		// be raised by the distance flown.
		p.allSheep = 10;
		p.maxDistance = 5;
		l.scoreGain = 7;
		Ufo u = l.player;
		Group w = l.world;
		boolean[] warned = {false};
		// The flag is ORed in each frame so a warning seen at any point before the crash counts; a
		// negative result from until is treated as failure within the 4 s limit.
		assertTrue(until(h, l, -1, 4, () -> (warned[0] |= !all(w, WarningGroup.class, new ArrayList<>()).isEmpty()) && u.disposed) >= 0);
		assertTrue(l.shaking);
		assertEquals(1, all(w, ExplosionActor.class, new ArrayList<>()).size());
		h.run(0.5f);
		// Half a second after the crash the UFO has faded below 0.2 alpha while the old world is
		// still in place.
		assertTrue(u.getColor().a < 0.2f);
		assertSame(w, l.world);
		// Within one more second the world is replaced, the old group is off the stage and a fresh
		// player is built.
		assertTrue(until(h, l, -1, 1, () -> l.world != w) >= 0);
		assertEquals(17, p.allSheep);
		assertTrue(p.maxDistance > 20);
		assertNull(w.getStage());
		assertFalse(l.player.disposed);
		Group w2 = l.world;
		h.run(0.5f);
		assertSame(w2, l.world);
		// The crash plays only one boom.
		assertEquals(1, h.speaker.countStarting("play sounds/boom"));
		// The second crash checks that a higher saved record of 1000 is kept and that allSheep
		// only adds 3 to reach 20.
		p.maxDistance = 1000;
		l.scoreGain = 3;
		assertTrue(until(h, l, -1, 6, () -> l.world != w2) >= 0);
		assertEquals(20, p.allSheep);
		assertEquals(1000, p.maxDistance);
	}

	/**
	 * Returns the first actor still on a stage whose stage x lies strictly between 0 and maxX, or
	 * null when none does.
	 */
	private static Actor near(List<? extends Actor> list, float maxX) {
		for (Actor a : list) {
			float x = a.localToStageCoordinates(new Vector2()).x;
			if (a.getStage() != null && x > 0 && x < maxX) {
				return a;
			}
		}
		return null;
	}

	/** Flies clear with the hazard checks off until the target is near, then keeps the UFO on it until it crashes and the level restarts. */
	private static void crashInto(GameHost h, GameLevel l, Supplier<Actor> target, boolean followX, float heat) {
		Ufo u = l.player;
		h.touch(l, MotionEvent.ACTION_DOWN, 400, 240);
		boolean was = false;
		// At most 1500 frames of 1/30 s; the loop also ends once a target seen earlier is gone
		// without a crash, and the assert below then fails.
		for (int i = 0; i < 1500 && !u.disposed; i++) {
			Actor a = target.get();
			if (a == null && was) {
				break;
			}
			if (a != null && !was) {
				// heat is added once, on the frame the target first appears.
				u.addEnergy(heat);
			}
			was = a != null;
			// With no target the UFO is parked at y 300 (270 + 30) with spawning off, so nothing
			// new can hit it; with one it sits 30 above the target's stage point, and followX also
			// matches the target's x.
			Vector2 v = was ? a.localToStageCoordinates(new Vector2()) : new Vector2(u.getX(), 270);
			l.spawnEnabled = was;
			u.setPosition(followX ? v.x : u.getX(), v.y + 30);
			h.frame(1 / 30f);
		}
		assertTrue(u.disposed);
		assertTrue(until(h, l, -1, 2, () -> l.player != u) >= 0);
		// Every crash must restart on level1.
		assertEquals("level1", l.currentLevel.levelName);
	}

	@Test
	public void risingRockHotReactorHazardUfoAndBulletCrash() throws Exception {
		GameHost h = GameHost.launch();
		GameLevel l = (GameLevel) play(h).stage;
		crashInto(h, l, () -> near(l.groundLayer.rocks, 230), false, 0);
		crashInto(h, l, () -> {
			List<Actor> r = new ArrayList<>();
			for (ItemSlot s : l.groundLayer.slots) {
				// The targets are the actors of slots whose item id is 330, and 80 energy is added
				// when one comes near.
				if (s.getItemId() == 330) {
					r.add(s.getItemActor());
				}
			}
			return near(r, 260);
		}, false, 80);
		crashInto(h, l, () -> near(l.groundLayer.hazardUfos, 230), false, 0);
		crashInto(h, l, () -> {
			// Any level actor within 800 is taken as the bullet, and while present it must carry
			// an active light and exactly one BulletSprite.
			Actor b = near(l.actors, 800);
			assertTrue(b == null || ((box2dLight.Light) all((Group) b, LightElement.class, new ArrayList<>()).get(0).lightSource).isActive()
					&& all((Group) b, BulletSprite.class, new ArrayList<>()).size() == 1);
			return b;
		}, true, 0);
		// Four crashes, four boom sounds.
		assertEquals(4, h.speaker.countStarting("play sounds/boom"));
	}

	@Test
	public void stayingAtTheTopBringsAWarnedRocketThatCrossesAndCrashes() throws Exception {
		GameHost h = GameHost.launch();
		GameScreen gs = play(h);
		GameLevel l = (GameLevel) gs.stage;
		// The touch is never released, which the test relies on to keep the UFO at the top.
		h.touch(l, MotionEvent.ACTION_DOWN, 400, 240);
		Ufo u = l.player;
		List<RocketWarning> r = new ArrayList<>();
		float t = until(h, l, -1, 6, () -> !all(l.world, RocketWarning.class, r).isEmpty());
		// The first warning must appear between 4 and 4.5 s of play.
		assertTrue(t > 4 && t < 4.5f);
		assertTrue(r.get(0) instanceof RocketSheep);
		assertEquals(1, all(r.get(0), BulletSprite.class, new ArrayList<>()).size());
		// The latest HUD actor must be the warning icon.
		Image icon = (Image) gs.hudStage.getActors().peek();
		assertSame(gs.manager.getRegion("rocketWarning"), ((TextureRegionDrawable) icon.getDrawable()).getRegion());
		assertEquals(1, h.speaker.count("play sounds/warning.ogg 0.1"));
		// For one second after the warning the rocket keeps its x; then it must hit the UFO within
		// 1.5 s and finally leave past the left edge.
		float x = r.get(0).getX();
		h.run(1);
		assertEquals(x, r.get(0).getX(), 0);
		assertTrue(until(h, l, -1, 1.5f, () -> u.disposed) >= 0);
		assertEquals(1, h.speaker.countStarting("play sounds/missle"));
		assertTrue(until(h, l, -1, 1, () -> r.get(0).getParent() == null) >= 0);
		assertTrue(r.get(0).getX() < 0);
	}

	@Test
	public void levelsSpawnRocketsByTheirDifficulty() throws Exception {
		GameHost h = GameHost.launch();
		GameLevel l = (GameLevel) play(h).stage;
		// With spawning off, every new RocketWarning in the run is a rocket.
		l.spawnEnabled = false;
		List<RocketWarning> seen = new ArrayList<>();
		List<Float> at = new ArrayList<>();
		StringBuilder ticks = new StringBuilder();
		float[] t = {0};
		// The condition never returns true, so until runs the full 37 s while t adds up frame
		// time.
		until(h, l, 300, 37, () -> {
			for (RocketWarning r : all(l.world, RocketWarning.class, new ArrayList<>())) {
				if (seen.stream().noneMatch(x -> x == r)) {
					// A gap over 2.5 s since the last rocket starts a new comma group, and each
					// rocket adds character 6 of its class name, the letter after the Rocket
					// prefix.
					ticks.append(at.isEmpty() || t[0] - at.get(at.size() - 1) > 2.5f ? "," : "").append(r.getClass().getSimpleName().charAt(6));
					seen.add(r);
					at.add(t[0]);
				}
			}
			t[0] += 1 / 30f;
			return false;
		});
		assertTrue(at.get(0) > 4.4f);
		// The first rocket comes after 4.4 s, and the groups must go from pairs starting with F,
		// to groups of one to three starting with D, to single S rockets.
		assertTrue(ticks.toString(), ticks.toString().matches("(,F.)+(,D.{0,2})+(,S)+"));
		// Every rocket seen more than 3 s before the end must already be removed from the world.
		for (int i = 0; i < seen.size() && at.get(i) < t[0] - 3; i++) {
			assertNull(seen.get(i).getParent());
		}
	}
}
