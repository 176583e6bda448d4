/*
 * Checks analytics wiring over one launch: exactly one tracker is created with the app's tracking
 * id, it records a view for the menu screen and then the game screen, and the activity is
 * registered once with the p object, whose stop count rises only when the activity stops.
 */
package com.gartevik.alieninvasion;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.gartevik.alieninvasion.host.GameHost;
import com.gartevik.alieninvasion.screen.MenuScreen;
import com.google.analytics.tracking.android.ao;
import com.google.analytics.tracking.android.bf;
import com.google.analytics.tracking.android.p;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AnalyticsTest {
	@Test
	public void trackerGetsScreenViewsAndActivityStartStop() throws Exception {
		// The recorded trackers and start lists are static, so they are cleared before this
		// launch.
		ao.reset();
		p.reset();
		GameHost host = GameHost.launch();
		assertEquals(1, ao.trackers.size());
		bf tracker = ao.trackers.get(0);
		assertEquals(host.activity.getString(R.string.ga_trackingId), tracker.trackingId);
		assertTrue(host.runUntilScreen(MenuScreen.class, 20));
		StartTest.play(host);
		assertEquals(Arrays.asList("Menu Screen", "Game Screen"), tracker.views);
		p easy = p.a((android.content.Context) host.activity);
		assertEquals(Collections.singletonList(host.activity), easy.started);
		assertEquals(0, easy.stopCount);
		// The activity goes through pause before stop, in the order the Android lifecycle
		// requires.
		host.controller.pause().stop();
		assertEquals(1, easy.stopCount);
	}
}
