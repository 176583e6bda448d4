/*
 * Lazily created singleton for ad settings, most of which EventFetchTask overwrites from the
 * server response; activity stays null until it is assigned, and the code that uses it checks for
 * null first.
 */
package com.gartevik.alieninvasion.manager;

import com.gartevik.alieninvasion.AlienInvasionActivity;

public final class AdConfig {
	private static AdConfig instance;

	private AdConfig(){
		
	}
	
	public boolean adsEnabled = false;
	public boolean hideAd = false;
	public boolean adsReady = false;
	public boolean directoryExit = false;
	public boolean hideAdBuddiz = false;
	public boolean smallAdSize = true;
	public AlienInvasionActivity activity;
	public String admobKey = "";
	public String interstitialAdmobKey = "";
	public String adType = "admob";
	
	
	public static synchronized AdConfig getInstance() {
		if (instance == null) {
			instance = new AdConfig();
		}
		return instance;
	}

}
