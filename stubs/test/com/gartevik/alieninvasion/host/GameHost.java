// Stand-in for the phone around the game: starts AlienInvasionActivity under Robolectric,
// brings its GL surface up on the GPU stand-in (NullGL), swaps the speaker for SpeakerStandIn,
// renders frames with a chosen delta as the GL thread would, and sends touches and keys to the
// real views.
package com.gartevik.alieninvasion.host;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.gartevik.alieninvasion.AlienInvasionActivity;
import com.gartevik.alieninvasion.AlienInvasionGame;

public final class GameHost {

	public final ActivityController<AlienInvasionActivity> controller;
	public final AlienInvasionActivity activity;
	public final AndroidGraphics graphics;
	public final SpeakerStandIn speaker = new SpeakerStandIn();

	private GameHost(ActivityController<AlienInvasionActivity> controller) {
		this.controller = controller;
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
	}

	/** Starts the activity, brings the surface up (create + resize) and renders one frame. */
	public static GameHost launch() throws Exception {
		return launch(java.util.Collections.<String, String>emptyMap());
	}

	/** As launch(), with the event server answering the given key=value pairs. */
	public static GameHost launch(java.util.Map<String, String> eventReply) throws Exception {
		GameServers.start();
		GameServers.eventReply.putAll(eventReply);
		GameHost host = new GameHost(Robolectric.buildActivity(AlienInvasionActivity.class).setup());
		Gdx.gl = NullGL.GL;
		Gdx.gl20 = NullGL.GL;
		host.graphics.setGL20(NullGL.GL);
		Gdx.audio = host.speaker;
		View view = host.graphics.getView();
		// Falls back to the display size when the view has not been laid out, where a phone's
		// surface gets the view's own size.
		int w = view.getWidth() > 0 ? view.getWidth() : host.activity.getResources().getDisplayMetrics().widthPixels;
		int h = view.getHeight() > 0 ? view.getHeight() : host.activity.getResources().getDisplayMetrics().heightPixels;
		host.graphics.onSurfaceChanged(NullGL.GL_10, w, h);
		host.frame(1 / 60f);
		return host;
	}

	public AlienInvasionGame game() {
		return (AlienInvasionGame) activity.getApplicationListener();
	}

	/** Renders one frame that lasts dt seconds (on Robolectric's clock), then runs what was posted to the UI thread. */
	public void frame(float dt) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(dt * 1000)));
		graphics.onDrawFrame(null);
		idle();
	}

	/** Renders frames of 1/30 s for the given time. */
	public void run(float seconds) {
		for (float t = 0; t < seconds; t += 1 / 30f) {
			frame(1 / 30f);
		}
	}

	/**
	 * Renders frames of 1/30 s until the current screen is of the given class, for at least the given
	 * game time and at least 30 s of wall time (assets load on real threads).
	 */
	public boolean runUntilScreen(Class<?> screen, float seconds) throws InterruptedException {
		long deadline = System.nanoTime() + 30_000_000_000L;
		for (float t = 0; !screen.isInstance(game().currentScreen) && (t < seconds || System.nanoTime() < deadline); t += 1 / 30f) {
			frame(1 / 30f);
			Thread.sleep(2);
		}
		return screen.isInstance(game().currentScreen);
	}

	/** Runs the UI thread's queue. */
	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sends a touch at stage coordinates of the given stage (action: MotionEvent.ACTION_DOWN / UP / MOVE). */
	public void touch(Stage stage, int action, float x, float y) {
		Vector2 p = stage.stageToScreenCoordinates(new Vector2(x, y));
		long now = SystemClock.uptimeMillis();
		// Each event gets its own down time; on a phone every event of a gesture carries the time
		// of its first down.
		MotionEvent e = MotionEvent.obtain(now, now, action, p.x, p.y, 0);
		graphics.getView().dispatchTouchEvent(e);
		e.recycle();
	}

	/** Touch down and up at a stage point, a frame apart. */
	public void tap(Stage stage, float x, float y) {
		touch(stage, MotionEvent.ACTION_DOWN, x, y);
		frame(1 / 30f);
		touch(stage, MotionEvent.ACTION_UP, x, y);
		frame(1 / 30f);
	}

	/** Presses and releases a key on the activity. */
	public void key(int keyCode) {
		// Both events carry zero down and event times, unlike key presses from a phone.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle();
	}
}
