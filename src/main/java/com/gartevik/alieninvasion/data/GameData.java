/*
 * Holds the managers and the item definitions keyed by id. init creates the session manager and
 * fills the map from JSON, scaling offsets by the current Dimensions scales, so those scales must
 * be set first. The prefs, sounds and music fields are not assigned in this class.
 */
package com.gartevik.alieninvasion.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.data.vo.ItemCoreVO;
import com.gartevik.alieninvasion.manager.MusicManager;
import com.gartevik.alieninvasion.manager.PrefsManager;
import com.gartevik.alieninvasion.manager.SessionManager;
import com.gartevik.alieninvasion.manager.SoundManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * In-memory game data: settings, sounds, music, the session's assets and the item definitions.
 */
public final class GameData {
	public PrefsManager prefs;
	public SoundManager sounds;
	public MusicManager music;
	public SessionManager session;
	/**
	 * Keyed by id; an entry with a duplicate id replaces the earlier one.
	 */
	private HashMap<Integer, ItemCoreVO> items = new HashMap<Integer, ItemCoreVO>();

	/**
	 * Starts the session (which queues its atlas) and reads data/items.json. Image and light
	 * offsets are written for an 800x480 stage and are scaled to the current one here.
	 */
	@SuppressWarnings("unchecked")
	public final void init() {
		session = new SessionManager();
		// The loops below need non-null images and lights lists; ItemCoreVO starts both as empty
		// lists.
		ArrayList<ItemCoreVO> list = new Json().fromJson(ArrayList.class, ItemCoreVO.class, Gdx.files.internal("data/items.json"));
		for (int i = 0; i < list.size(); i++) {
			ItemCoreVO item = list.get(i);
			for (int j = 0; j < item.images.size(); j++) {
				// Both image coordinates scale by SCALE_Y, x included, while lights scale x by
				// SCALE_X.
				item.images.get(j).x *= Dimensions.SCALE_Y;
				item.images.get(j).y *= Dimensions.SCALE_Y;
			}
			for (int j = 0; j < item.lights.size(); j++) {
				item.lights.get(j).mulXY(Dimensions.SCALE_X, Dimensions.SCALE_Y);
			}
			items.put(item.id, item);
		}
	}

	/**
	 * The item definition with that id, or null if there is none.
	 */
	public final ItemCoreVO getItem(int id) {
		return items.get(id);
	}

	/**
	 * Same lookup as getItem.
	 */
	public final ItemCoreVO getItemCore(int id) {
		return getItem(id);
	}
}
