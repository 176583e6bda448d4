/*
 * Owns the session's AssetManager and queues the atlas for the current stage size in its
 * constructor. getAtlas, getRegion and getPatch work only after that atlas has finished loading,
 * which the AssetManager's caller has to drive.
 */
package com.gartevik.alieninvasion.manager;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.gartevik.alieninvasion.Dimensions;

/**
 * Holds the session's AssetManager and the UI/items atlas for the current stage size.
 */
public final class SessionManager {
	public AssetManager assetManager;
	private String atlasPath;

	public SessionManager() {
		assetManager = new AssetManager();
		// main_packs/<width>_<height>/pack.atlas, e.g. main_packs/800_480/pack.atlas
		atlasPath = "main_packs/" + Dimensions.SCREEN_SIZE[1] + "_" + Dimensions.SCREEN_SIZE[0] + "/pack.atlas";
		assetManager.load(atlasPath, TextureAtlas.class);
	}

	public final TextureAtlas getAtlas() {
		// AssetManager.get throws while the atlas is not yet loaded.
		return assetManager.get(atlasPath, TextureAtlas.class);
	}

	public final TextureRegion getRegion(String name) {
		return getAtlas().findRegion(name);
	}

	public final TextureRegion getPatch(String name) {
		// Returns a plain atlas region, the same as getRegion.
		return getAtlas().findRegion(name);
	}
}
