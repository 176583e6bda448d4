/*
 * Static holder of the level list and the most recently loaded level. The static block runs on
 * first use of the class and reads the list and the menu level, so Gdx.files and the Dimensions
 * scales must be ready by then. load replaces currentLevelVO with a new object, so earlier
 * references keep the old level.
 */
package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.data.vo.ConfigDurationVO;
import com.gartevik.alieninvasion.data.vo.DecorVO;
import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.data.vo.LevelVO;

import java.util.ArrayList;

/**
 * Reads the level list (data/levels.json) and the levels (data/&lt;name&gt;.dt). The list and the
 * "menu" level are read on first use, so both are there before any screen needs them.
 */
public final class LevelLoader {
    public static ArrayList<ConfigDurationVO> levels;
    public static LevelVO currentLevelVO;

    static {
        levels = readLevelList();
        load("menu");
    }

    private LevelLoader() {
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<ConfigDurationVO> readLevelList() {
        return new Json().fromJson(ArrayList.class, ConfigDurationVO.class, Gdx.files.internal("data/levels.json"));
    }

    /**
     * Reads data/&lt;name&gt;.dt into a new LevelVO and makes it currentLevelVO. Positions are
     * written for an 800x480 stage and are scaled to the current one (x by SCALE_X, y by SCALE_Y;
     * lights are in tenths of those units).
     */
    public static void load(String name) {
        // Each call parses a fresh object, so positions are never scaled twice.
        LevelVO level = new Json().fromJson(LevelVO.class, Gdx.files.internal("data/" + name + ".dt"));
        for (int i = 0; i < level.decorations.size(); i++) {
            DecorVO d = level.decorations.get(i);
            d.x *= Dimensions.SCALE_X;
            d.y *= Dimensions.SCALE_Y;
            // The cast truncates: a width of 101 at scale 1.5 becomes 151.
            d.repeatableWidth = (int) (d.repeatableWidth * Dimensions.SCALE_X);
        }
        for (int i = 0; i < level.elements.size(); i++) {
            ElementVO e = level.elements.get(i);
            e.x *= Dimensions.SCALE_X;
            e.y *= Dimensions.SCALE_Y;
        }
        for (int i = 0; i < level.lights.size(); i++) {
            level.lights.get(i).mulXY(Dimensions.SCALE_X, Dimensions.SCALE_Y);
        }
        level.levelConfig.leftBorderPos *= Dimensions.SCALE_X;
        level.levelConfig.rightBorderPos *= Dimensions.SCALE_X;
        // Assigned only after all scaling is done, so this field only ever holds a fully scaled
        // level.
        currentLevelVO = level;
    }
}
