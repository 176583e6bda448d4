/*
 * Lazily created singleton that builds BitmapFonts from "fonts/<id>.fnt" and its matching PNG,
 * caching only the texture region for each id. dispose frees every cached texture and drops the
 * singleton, so the next getInstance starts with an empty cache.
 */
package com.gartevik.alieninvasion.manager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

public final class FontCache {
	private static FontCache instance;
	private HashMap<String, TextureRegion> fontRegions;

	private FontCache() {
		fontRegions = new HashMap<String, TextureRegion>(11);
	}

	public static synchronized FontCache getInstance() {
		if (instance == null) {
			instance = new FontCache();
		}
		return instance;
	}

	public final BitmapFont getFont(String fontId) {
		// On a cache hit the texture is reused, but the .fnt file is parsed again and a new
		// BitmapFont is returned on every call.
		if (fontRegions.get(fontId) != null) {
			TextureRegion t = fontRegions.get(fontId);
			BitmapFont font = new BitmapFont(Gdx.files.getFileHandle("fonts/"
					+ fontId + ".fnt", Files.FileType.Internal), t, false);
			return font;
		} else {
			Texture texture = new Texture("fonts/" + fontId + ".png");
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			// The region covers the top-left 512x512 pixels of the texture, so the glyph page must
			// fit inside that area.
			TextureRegion t = new TextureRegion(texture, 0, 0, 512, 512);

			BitmapFont font = new BitmapFont(Gdx.files.getFileHandle("fonts/"
					+ fontId + ".fnt", Files.FileType.Internal), t, false);
			fontRegions.put(fontId, t);
			return font;
		}
	}

	public final void dispose() {

		// Only the cached textures are disposed here; the BitmapFont objects handed out are not
		// tracked by this class.
		for (final String key : fontRegions.keySet()) {
			TextureRegion t = fontRegions.get(key);
			t.getTexture().dispose();
		}
		fontRegions.clear();
		fontRegions = null;
		instance = null;
	}

}
