/*
 * Picks one of three fixed stage sizes from the display's shorter side and keeps it, together with
 * scale factors, as static state read elsewhere. initialize must run before anything reads
 * SCREEN_SIZE.
 */
package com.gartevik.alieninvasion;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Stage size chosen from the display, and the scales BaseScreen derives from it.
 */
public final class Dimensions {

	/**
	 * {stage height, stage width}: {320, 480}, {480, 800} or {800, 1280}.
	 */
	public static int[] SCREEN_SIZE;

	/**
	 * These scales start at 1, and initialize leaves them unchanged.
	 */
	public static float SCALE_X = 1f;
	public static float SCALE_Y = 1f;
	public static float SCALE_H = 1f;
	public static float SCALE_W = 1f;
	public static float SCALE_UNIFORM = 1f;
	public static float SCALE_VERTICAL = 1f;

	private Dimensions() {
	}

	/**
	 * Buckets the display's shorter side: under 480 px gives the 320 stage, under 800 px the 480
	 * stage, anything larger the 800 stage.
	 */
	public static void initialize(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// The shorter side makes the choice the same in portrait and landscape; a 720x1280 display
		// gives 720, which is under 800, so the stage is 480x800.
		int height = Math.min(metrics.widthPixels, metrics.heightPixels);

		if (height < 480) {
			SCREEN_SIZE = new int[] { 320, 480 };
		} else if (height < 800) {
			SCREEN_SIZE = new int[] { 480, 800 };
		} else {
			SCREEN_SIZE = new int[] { 800, 1280 };
		}
	}
}
