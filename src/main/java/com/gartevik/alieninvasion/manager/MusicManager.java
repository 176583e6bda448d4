/*
 * Wraps one looping music track loaded through an AssetManager. loadMusic only queues the file, so
 * the manager must finish loading before initMusic fetches the track; play checks the stored sound
 * preference at the moment it is called.
 */
package com.gartevik.alieninvasion.manager;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;

public final class MusicManager {
	private Music music;
	private AssetManager assetManager;
	public PrefsManager prefs;
	public MusicManager(PrefsManager prefs) {
		this.prefs = prefs;
	}

	public final void loadMusic(AssetManager amanager) {
		assetManager = amanager;
		assetManager.load("sounds/ufo.ogg", Music.class);
 	}
	public final void initMusic(){
		// AssetManager.get throws if the file has not finished loading, so this call must come
		// after loading is complete.
		music = assetManager.get("sounds/ufo.ogg", Music.class);
		music.setLooping(true);
	}

	public final void stop() {
		// Exceptions are swallowed, so calling stop or release before initMusic, while music is
		// still null, does nothing instead of crashing.
		try {
			this.music.stop();
		} catch (Exception e) {
		}
	}

	public final void play() {
		if (prefs.soundOn) {
			try {
				music.setLooping(true);
				music.setVolume(0.25f);
				music.play();
			} catch (final Exception r) {

			}
		}
	}

	public final void pause() {
		if (music != null) {
			try {
				music.pause();
			} catch (Exception r) {
			}
		}
	}

	public final void release() {
		try{
			music.dispose();
		}catch(Exception r){}
	}
}
