/*
 * Drives the in-game pause menu by tapping its actors on the HUD stage. It checks that opening the
 * menu freezes the level, stops the music and slides the menu in, and that resume, restart, back
 * to menu and the sound toggle each do their job. Setup taps the menu overlay to start play, keeps
 * the HUD stage, level and first speaker track, and runs half a second so play is under way before
 * each test.
 */
package com.gartevik.alieninvasion;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.alieninvasion.host.GameHost;
import com.gartevik.alieninvasion.host.SpeakerStandIn.MusicTrack;
import com.gartevik.alieninvasion.level.GameLevel;
import com.gartevik.alieninvasion.level.MenuStage;
import com.gartevik.alieninvasion.screen.GameScreen;
import com.gartevik.alieninvasion.screen.MenuScreen;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PauseMenuTest {
	GameHost host;
	MenuStage hud;
	GameLevel level;
	MusicTrack music;

	@Before
	public void play() throws Exception {
		host = GameHost.launch();
		host.runUntilScreen(MenuScreen.class, 20);
		host.frame(0.1f);
		host.tap(((MenuScreen) host.game().currentScreen).overlay, 400, 250);
		// The tap must have started play, since the casts below require the current screen to be a
		// GameScreen.
		GameScreen s = (GameScreen) host.game().currentScreen;
		hud = s.hudStage;
		level = (GameLevel) s.stage;
		music = host.speaker.tracks.get(0);
		host.run(0.5f);
	}

	private void press(Actor a) {
		// Taps the actor's centre, converted to stage coordinates so actors nested in groups are
		// hit at the right point.
		Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		host.tap(hud, p.x, p.y);
	}

	private Actor menuChild(int i) {
		// Indices 0 to 3 are direct children of the pause menu; 4 and up map into the group at
		// child 2, so 4 is its child 1, 5 its child 2 and 6 its child 3.
		return i < 4 ? hud.pauseMenu.getChildren().get(i) : ((Group) hud.pauseMenu.getChildren().get(2)).getChildren().get(i - 3);
	}

	private void open() {
		press(hud.getRoot().findActor("menuBtn"));
		assertOpen();
	}

	/**
	 * Waits half a second for the slide, then requires a paused level, stopped music and menu
	 * child 1 at x 0, its fully open place.
	 */
	private void assertOpen() {
		host.run(0.5f);
		assertTrue(level.paused);
		assertFalse(music.playing);
		assertEquals(0, menuChild(1).getX(), 0.01f);
	}

	@Test
	public void menuButtonFreezesAndResumeContinues() {
		open();
		assertEquals(1, host.speaker.countStarting("play sounds/menuslide"));
		float y = level.player.getY();
		host.run(0.5f);
		// Zero tolerance: the player must not move at all while paused.
		assertEquals(y, level.player.getY(), 0f);
		press(menuChild(3));
		assertFalse(level.paused);
		assertTrue(music.playing);
		host.run(0.5f);
		// Child 1 left of 0 shows the menu has slid back out after resume.
		assertTrue(menuChild(1).getX() < 0);
		assertNotEquals(y, level.player.getY(), 0f);
	}

	@Test
	public void backAndActivityPauseOpenIt() {
		host.key(KeyEvent.KEYCODE_BACK);
		assertOpen();
		press(menuChild(3));
		// An activity pause during play must pause the level, and after resume the menu must be
		// open rather than play going on by itself.
		host.controller.pause();
		assertTrue(level.paused);
		host.controller.resume();
		assertOpen();
	}

	@Test
	public void restartRebuildsLevel() {
		Group world = level.world;
		open();
		press(menuChild(5));
		assertNotSame(world, level.world);
		assertFalse(level.paused);
		assertTrue(music.playing);
	}

	@Test
	public void toMenuShowsTitle() {
		open();
		press(menuChild(4));
		assertTrue(host.game().currentScreen instanceof MenuScreen);
		assertTrue(music.playing);
	}

	@Test
	public void soundToggleSwitchesAndSaves() {
		open();
		press(menuChild(6));
		assertFalse(host.game().gameData.prefs.soundOn);
		// The two reads use opposite defaults, so each assertion passes only if the value was
		// actually written.
		assertFalse(host.activity.getSharedPreferences("ALIENSHEEP", Context.MODE_PRIVATE).getBoolean("sounIsOn", true));
		press(menuChild(6));
		assertTrue(host.activity.getSharedPreferences("ALIENSHEEP", Context.MODE_PRIVATE).getBoolean("sounIsOn", false));
		assertTrue(music.playing);
	}
}
