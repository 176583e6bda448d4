/*
 * Runs the game's screens for libGDX. create makes the loading screen current, and its callback
 * onLoaded initialises sounds and music, releases that screen and switches to the menu screen.
 * render draws the current screen each frame. setScreen swaps screens and disposes the old one;
 * when the swap happens during a frame, it waits until render returns, so a screen is not freed
 * while it is still drawing. Analytics views and the store link go through the tracker and
 * activity held here.
 */
package com.gartevik.alieninvasion;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.google.analytics.tracking.android.bf;
import com.gartevik.alieninvasion.data.GameData;
import com.gartevik.alieninvasion.manager.SessionManager;
import com.gartevik.alieninvasion.screen.BaseScreen;
import com.gartevik.alieninvasion.screen.LoadingCallback;
import com.gartevik.alieninvasion.screen.LoadingScreen;
import com.gartevik.alieninvasion.screen.MenuScreen;

import java.util.ArrayList;

/**
 * The game the activity hands to libGDX: shows the loading screen, then the title screen, and renders
 * whichever screen is current.
 */
public class AlienInvasionGame implements ApplicationListener, LoadingCallback {

	/** The activity around the game view. */
	public AlienInvasionActivity activity;

	/** Analytics tracker the screen views go through. */
	public bf tracker;

	/** Preferences, sounds, music and session, made by the loading screen. */
	public GameData gameData;

	/** The session's assets, shared by every screen. */
	public SessionManager sessionManager;

	/** Where the screens show and place ads (the activity). */
	public AdCallbacks adCallbacks;

	/** The screen being rendered. */
	public BaseScreen currentScreen;

	/**
	 * Held only until onLoaded releases it and sets this to null.
	 */
	private LoadingScreen loadingScreen;

	/** Whether a frame is being rendered; screens replaced during it are disposed when it ends. */
	private boolean rendering = false;
	/**
	 * Screens replaced during a frame; render disposes them and clears the list after the current
	 * screen's render call returns.
	 */
	private final ArrayList<BaseScreen> replacedScreens = new ArrayList<BaseScreen>();

	public AlienInvasionGame(AlienInvasionActivity activity, bf tracker) {
		this.activity = activity;
		this.tracker = tracker;
		// The activity itself serves as the ad callbacks.
		this.adCallbacks = activity;
	}

	@Override
	public void create() {
		loadingScreen = new LoadingScreen(this);
		// The loading screen reports completion by calling onLoaded on this object.
		loadingScreen.loadingCallback = this;
		currentScreen = loadingScreen;
	}

	/**
	 * Everything queued is loaded: take the sounds and music, drop the loading screen, show the title
	 * screen.
	 */
	@Override
	public void onLoaded() {
		// Needs gameData to be set by then; nothing in this class assigns it.
		gameData.sounds.initSounds();
		gameData.music.initMusic();
		loadingScreen.releaseResources();
		loadingScreen = null;
		// The loading screen is still current, so setScreen disposes it as the replaced screen. If
		// this runs inside its render call, that disposal waits until the frame ends.
		setScreen(new MenuScreen(this));
	}

	/**
	 * Make a screen the current one and dispose the one it replaces (at the end of the frame when this is
	 * called while rendering, since the replaced screen is still drawing).
	 * 
	 * @param screen
	 *        the new current screen
	 */
	public void setScreen(BaseScreen screen) {
		BaseScreen replaced = currentScreen;
		currentScreen = screen;
		// Setting the screen that is already current disposes nothing, and a null current screen
		// has nothing to dispose.
		if (replaced != null && replaced != screen) {
			// Disposing now would free a screen whose render call is still on the stack.
			if (rendering) {
				replacedScreens.add(replaced);
			} else {
				replaced.dispose();
			}
		}
	}

	/**
	 * Send a screen view to analytics.
	 * 
	 * @param name
	 *        the screen's name
	 */
	public void setScreenName(String name) {
		// With a null tracker, screen views are dropped.
		if (tracker != null) {
			tracker.sendView(name);
		}
	}

	/**
	 * Open this game's page in the store.
	 */
	public void openMarket() {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ activity.getPackageName())));
	}

	@Override
	public void render() {
		// Nothing to draw before create or after dispose.
		if (currentScreen == null) {
			return;
		}
		rendering = true;
		currentScreen.render(Gdx.graphics.getDeltaTime());
		rendering = false;
		// rendering is already false here, so a setScreen call made from one of these dispose
		// calls disposes its replaced screen at once.
		for (BaseScreen replaced : replacedScreens) {
			replaced.dispose();
		}
		replacedScreens.clear();
	}

	@Override
	public void resize(int width, int height) {
	}

	/**
	 * The activity's onPause pauses the current screen itself.
	 */
	@Override
	public void pause() {
	}

	/**
	 * The activity's onResume resumes the current screen itself.
	 */
	@Override
	public void resume() {
	}

	/**
	 * Dispose the current screen; later calls do nothing.
	 */
	@Override
	public void dispose() {
		if (currentScreen != null) {
			currentScreen.dispose();
			currentScreen = null;
		}
	}
}
