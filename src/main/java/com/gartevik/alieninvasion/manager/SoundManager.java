/*
 * Loads a fixed set of sound effects through an AssetManager and plays them by id. loadSounds
 * queues the files, the manager must finish loading, and initSounds then fetches them into the map
 * and enables playback; until initSounds runs, play does nothing.
 */
package com.gartevik.alieninvasion.manager;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

public final class SoundManager {
	public HashMap<String, Sound> sounds = new HashMap<String, Sound>();
	private boolean soundEnabled = false;
	private float volume = 0.3f;
	private AssetManager assetManager = null;

	public final void play(final String sfxId) {
		if (soundEnabled) {
			// An id missing from the map makes get return null, so this overload throws, unlike
			// the two-argument one, which swallows the failure.
			sounds.get(sfxId).play(volume);
		}
	}

	public final void play(final String sfxId, final float volume) {
		if (soundEnabled) {
			try {
				sounds.get(sfxId).play(volume);
			} catch (final Exception e) {
			}
		}
	}

	/**
	 * Every id later fetched in initSounds must be queued here, because AssetManager.get throws
	 * for a file that was never loaded.
	 */
	public final void loadSounds(AssetManager assets) {
		assetManager = assets;

		queueSound("boom");
		queueSound("boostap");
		queueSound("chimneyaccept");
		queueSound("click");
		queueSound("hitatree");
		queueSound("menuslide");
		queueSound("rainloop");
		queueSound("birds");
		queueSound("menuout");
		queueSound("boxhit");
		queueSound("bee1");
		queueSound("bee2");

		queueSound("missle");
		queueSound("warning");

	}

	public final void initSounds() {
		cacheSound("boom");
		cacheSound("boom");
		cacheSound("boostap");
		cacheSound("chimneyaccept");
		cacheSound("click");
		cacheSound("hitatree");
		cacheSound("menuslide");
		cacheSound("rainloop");
		cacheSound("birds");
		cacheSound("menuout");
		cacheSound("boxhit");
		cacheSound("bee1");
		cacheSound("bee2");

		cacheSound("missle");
		cacheSound("warning");
		
		// Playback is enabled only after every sound has been fetched, so play can never run
		// against a half-filled map.
		soundEnabled = true;
	}

	private void queueSound(String soundId) {
		assetManager.load("sounds/" + soundId + ".ogg", Sound.class);
	}

	private void cacheSound(String soundId) {
		sounds.put(soundId,
				assetManager.get("sounds/" + soundId + ".ogg", Sound.class));
	}

	/**
	 * Each sound is disposed and unloaded by its "sounds/<id>.ogg" path; afterwards the map and
	 * the manager are null, so release must be the last call made on this object.
	 */
	public final void release() {
		for (final String key : sounds.keySet()) {
			try {
				sounds.get(key).dispose();
			} catch (final Exception e) {
			}
			try {
				assetManager.unload("sounds/" + key + ".ogg");
			} catch (final Exception e) {
			}
		}
		assetManager = null;
		sounds.clear();
		sounds = null;
	}
}
