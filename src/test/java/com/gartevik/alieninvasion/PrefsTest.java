/*
 * Checks that PrefsManager round-trips every field through two full activity lifecycles: the first
 * launch shows the defaults, the fields are changed and saved, and a second launch must read the
 * same values back.
 */
package com.gartevik.alieninvasion;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.gartevik.alieninvasion.host.GameHost;
import com.gartevik.alieninvasion.manager.PrefsManager;
import com.gartevik.alieninvasion.screen.MenuScreen;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PrefsTest {
	/**
	 * Launches to the menu, then pauses, stops and destroys the activity and returns that game's
	 * prefs, so a save made afterward is what the next launch reads.
	 */
	private static PrefsManager start() throws Exception {
		GameHost host = GameHost.launch();
		assertTrue(host.runUntilScreen(MenuScreen.class, 20));
		host.controller.pause().stop().destroy();
		return host.game().gameData.prefs;
	}

	@Test
	public void savedPreferencesAreReadBackOnNextStart() throws Exception {
		long before = System.currentTimeMillis();
		PrefsManager first = start();
		assertTrue(first.soundOn && first.firstRun && !first.reviewPrompted);
		assertEquals(0, first.allSheep + first.maxDistance + first.reviewShowCount);
		// reviewLastShowDate starts at the current time rather than 0, hence the bound taken
		// before launch.
		assertTrue(first.reviewLastShowDate >= before);

		first.soundOn = false;
		first.allSheep = 42;
		first.maxDistance = 1234;
		first.reviewShowCount = 3;
		first.reviewLastShowDate = 5000L;
		first.reviewPrompted = true;
		first.firstRun = false;
		first.save();

		PrefsManager next = start();
		assertFalse(next.soundOn || next.firstRun || !next.reviewPrompted);
		assertEquals(42, next.allSheep);
		assertEquals(1234, next.maxDistance);
		assertEquals(3, next.reviewShowCount);
		assertEquals(5000L, next.reviewLastShowDate);
	}
}
