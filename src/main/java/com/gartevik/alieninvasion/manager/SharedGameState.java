/*
 * Lazily created singleton holding the activity and the current and latest version codes;
 * getInstance is synchronized, so only one instance is ever made.
 */
package com.gartevik.alieninvasion.manager;

import com.gartevik.alieninvasion.AlienInvasionActivity;

public final class SharedGameState {
	private static SharedGameState instance;

	private SharedGameState() {

	}

	public AlienInvasionActivity activity;
	/** This build's version code. */
	public int currentVersion = 0;
	/** The newest version code the event server knows of. */
	public int latestVersion = 0;
	public boolean forceUpdate = false;

	public static synchronized SharedGameState getInstance() {
		if (instance == null) {
			instance = new SharedGameState();
		}
		return instance;
	}

}
