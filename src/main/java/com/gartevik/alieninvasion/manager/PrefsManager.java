/*
 * Loads the game's settings and stats from the private "ALIENSHEEP" shared preferences when it is
 * constructed, keeps them in public fields for the game to change, and writes them back in save.
 */
package com.gartevik.alieninvasion.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartevik.alieninvasion.AlienInvasionActivity;

public final class PrefsManager {
 
	
	public AlienInvasionActivity activity = null;
	public boolean soundOn = true;
	public int starCount = 0;
	public int reviewShowCount = 0;
	public long reviewLastShowDate = 0L;
	public boolean reviewPrompted = false;
	public int maxDistance = 0;
	public int allSheep = 0;
	public boolean firstRun = true;
	public boolean showPromptOnBack = false;
	
	
	public PrefsManager(AlienInvasionActivity act) {
		activity = act;
		// With a null activity nothing is read, the field defaults stay, and save later does
		// nothing.
		if(activity!=null){
		SharedPreferences pref = activity.getSharedPreferences("ALIENSHEEP", Context.MODE_PRIVATE);
		// The key "sounIsOn" must match the one written in save, or the sound setting would not be
		// kept across runs.
		soundOn = pref.getBoolean("sounIsOn", true);
		reviewShowCount = pref.getInt("reviewShowCount", 0);
		// When no date has been stored yet, the current time is used, so a first run looks as if
		// the review prompt was just shown.
		reviewLastShowDate = pref.getLong("reviewLastShowDate",System.currentTimeMillis());
		
		allSheep = pref.getInt("allSheep", 0);
		maxDistance = pref.getInt("maxDistance", 0);
		
		firstRun = pref.getBoolean("isVeryFirstTime", true);
		reviewPrompted = pref.getBoolean("reviewPrompted", false);
 		}
	}

	/**
	 * starCount and showPromptOnBack are neither loaded nor saved, so they return to their
	 * defaults each time this class is constructed.
	 */
	public final void save() {
		if(activity!=null){
		SharedPreferences prefs = activity.getSharedPreferences("ALIENSHEEP",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("reviewShowCount", reviewShowCount);
		editor.putLong("reviewLastShowDate", reviewLastShowDate);
 		
		editor.putInt("allSheep", allSheep);
		editor.putInt("maxDistance", maxDistance);
		editor.putBoolean("sounIsOn", soundOn);
		editor.putBoolean("isVeryFirstTime", firstRun);
		editor.putBoolean("reviewPrompted", reviewPrompted);

		// commit writes synchronously on the calling thread.
		editor.commit();
		}
	}

}
