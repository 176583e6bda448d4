/*
 * Checks that stage sizes follow the display: each of three landscape sizes builds a menu and a
 * game whose stages match it, and Dimensions sorts the shorter display side into 320, 480 or 800.
 */
package com.gartevik.alieninvasion;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.gartevik.alieninvasion.host.GameHost;
import com.gartevik.alieninvasion.screen.GameScreen;
import com.gartevik.alieninvasion.screen.MenuScreen;

@RunWith(RobolectricTestRunner.class)
public class ScreenSizeTest {
	private static void assertSize(int w, int h, Stage... stages) {
		for (Stage s : stages) {
			// Sizes are compared as one WxH string so a failure shows both dimensions.
			assertEquals(w + "x" + h, (int) s.getWidth() + "x" + (int) s.getHeight());
		}
	}

	@Test
	public void eachScreenSizeBuildsTitleAndGame() throws Exception {
		for (int[] wh : new int[][] {{480, 320}, {800, 480}, {1280, 800}}) {
			RuntimeEnvironment.setQualifiers("w" + wh[0] + "dp-h" + wh[1] + "dp-land-mdpi");
			GameHost host = GameHost.launch();
			assertTrue(host.runUntilScreen(MenuScreen.class, 20));
			MenuScreen menu = (MenuScreen) host.game().currentScreen;
			assertSize(wh[0], wh[1], menu.stage, menu.overlay);
			GameScreen game = StartTest.play(host);
			host.run(1);
			assertSize(wh[0], wh[1], game.stage, game.hudStage);
			// Each launch is torn down before the next size is set.
			host.controller.pause().stop().destroy();
		}
	}

	@Test
	public void displayShorterSideIsBucketed() {
		// Each pair sits on either side of a bucket edge: 479 gives 320 and 480 gives 480, 799
		// gives 480 and 800 gives 800, and the portrait case shows the shorter side is used
		// whatever the orientation.
		String[] displays = {"w640dp-h479dp-land", "w640dp-h480dp-land", "w1000dp-h799dp-land", "w1000dp-h800dp-land", "w479dp-h900dp-port"};
		int[] heights = {320, 480, 480, 800, 320};
		for (int i = 0; i < displays.length; i++) {
			RuntimeEnvironment.setQualifiers(displays[i] + "-mdpi");
			Dimensions.initialize(Robolectric.buildActivity(Activity.class).setup().get());
			assertEquals(displays[i], heights[i], Dimensions.SCREEN_SIZE[0]);
		}
	}
}
