/*
 * Checks two background reports. An install-referrer broadcast must send its referrer to the
 * server only when its AsyncTask runs, off the main thread. An uncaught exception must be posted
 * to the error reporter before the earlier default handler is called. The process-wide default
 * handler is put back after each test.
 */
package com.gartevik.alieninvasion;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.gartevik.alieninvasion.host.GameHost;
import com.gartevik.alieninvasion.host.GameServers;
import com.gartevik.alieninvasion.manager.ReferrerCatcherManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ServicesTest {
	/**
	 * Captured when the test object is built, before a launch replaces the default handler.
	 */
	final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void restore() {
		Thread.setDefaultUncaughtExceptionHandler(saved);
	}

	private static boolean sent(String path) {
		// Reads under the list's lock because requests are recorded from other threads.
		synchronized (GameServers.requests) {
			return GameServers.requests.stream().anyMatch(q -> q.uri.startsWith(path));
		}
	}

	@Test
	public void installReferrerReachesServerOffMainThread() throws Exception {
		GameHost host = GameHost.launch();
		List<Runnable> held = new ArrayList<Runnable>();
		// AsyncTask work is diverted into held, so the test can show nothing was sent before the
		// task runs and then run it on a new non-main thread.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		host.activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
				.setClass(host.activity, ReferrerCatcherManager.class).putExtra("referrer", "utm_source=ad&x=1"));
		host.idle();
		assertEquals(1, held.size());
		assertFalse(sent("/ios/referer_api.php"));
		new Thread(held.get(0)).start();
		GameServers.Request r = GameServers.await("/ios/referer_api.php");
		assertEquals("stats.example", r.host);
		// The whole referrer is URL-encoded as one query value.
		assertEquals("/ios/referer_api.php?ref=utm_source%3Dad%26x%3D1&app_id=YOUR_APP_ID", r.uri);
	}

	@Test
	public void uncaughtExceptionIsReportedThenPassedOn() throws Exception {
		List<Object> passed = new ArrayList<Object>();
		// Installed before launch so the app's handler passes exceptions on to it; it records the
		// exception and whether the report had already been sent by then.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			passed.add(e);
			passed.add(sent("/ios/error_reporter.php"));
		});
		GameHost.launch();
		GameServers.await("/ios/event.php");
		RuntimeException boom = new IllegalStateException("boom42");
		Thread t = new Thread(() -> {
			throw boom;
		});
		t.start();
		t.join();
		GameServers.Request r = GameServers.await("/ios/error_reporter.php");
		assertEquals("games.example", r.host);
		assertTrue(r.body, r.body.startsWith("version=1&") && r.body.contains("IllegalStateException%3A+boom42"));
		// The true second entry proves the report was sent before the exception was handed on.
		assertEquals(List.of(boom, true), passed);
	}
}
