/*
 * Builds the main menu backdrop entirely in its constructor. It takes the sky decoration from the
 * level that is already loaded, then loads the menu level and layers four scrollers of it, two
 * night clouds and a centred UFO header. The actors are added in a fixed order, so later ones draw
 * over earlier ones, and the sky is pushed to z index 0 beneath them all.
 */
package com.gartevik.alieninvasion.level;

import static com.gartevik.alieninvasion.Dimensions.SCALE_H;
import static com.gartevik.alieninvasion.Dimensions.SCALE_X;

import com.badlogic.gdx.graphics.Color;
import com.gartevik.alieninvasion.AlienInvasionGame;
import com.gartevik.alieninvasion.actor.ScrollingBackground;
import com.gartevik.alieninvasion.actor.UfoGroup;
import com.gartevik.alieninvasion.actor.elements.DecorActor;
import com.gartevik.alieninvasion.data.vo.DecorVO;
import com.gartevik.alieninvasion.data.vo.LevelVO;

public final class MainMenuScreen extends GameStage {
    public SettingsScreen settingsScreen;
    private float margin = 10.0F * SCALE_X;
    private UfoGroup header;

    public MainMenuScreen(float width, float height, AlienInvasionGame game) {
        super(width, height, game);
        this.lights.setAmbientLight(new Color(0.5F, 0.5F, 0.5F, 1.0F));
        LevelVO level = LevelLoader.currentLevelVO;

        DecorActor sky;
        for(int i = 0; i < level.decorations.size(); ++i) {
            DecorVO decorVO = level.decorations.get(i);
            // Only the first decoration with item id 323 becomes the sky, and the loop breaks
            // after it. If no decoration matches, no sky is added.
            if(decorVO.itemId == 323) {
                // This stretches the sky's repeatable width to the stage width and resets its x to
                // 0 on the DecorVO held in the loaded level's list.
                decorVO.repeatableWidth = (int)this.getWidth();
                decorVO.x = 0.0F;
                sky = new DecorActor("bgActor", decorVO, this);
                this.addActor(sky);
                sky.setZIndex(0);
                break;
            }
        }

        // The sky is read before this call because load replaces currentLevelVO, which is
        // read again below.
        LevelLoader.load("menu");
        LevelVO levelVO = LevelLoader.currentLevelVO;
        // The four scrollers share the menu level and offsets of 0; only their fourth argument
        // differs (1, 2, 3 and 0).
        LevelScroller near = new LevelScroller(this, levelVO, 0.0F, 1, 2);
        LevelScroller middle = new LevelScroller(this, levelVO, 0.0F, 2, 2);
        LevelScroller far = new LevelScroller(this, levelVO, 0.0F, 3, 2);
        LevelScroller other = new LevelScroller(this, levelVO, 0.0F, 0, 2);
        other.setX(-38.0F * SCALE_X);
        ScrollingBackground farCloud = new ScrollingBackground(this, 7.0F, "cloud1Night");
        farCloud.setZIndex(2);
        farCloud.setX(162.0F * SCALE_X);
        farCloud.setY(308.0F * SCALE_H);
        ScrollingBackground nearCloud = new ScrollingBackground(this, 3.0F, "cloud2Night");
        nearCloud.setZIndex(3);
        nearCloud.setX(570.0F * SCALE_X);
        nearCloud.setY(312.0F * SCALE_H);
        this.header = new UfoGroup(this);
        // The header is centred horizontally, and its top sits four margins (4 * 10 * SCALE_X)
        // below the stage top.
        this.header.setX(this.getWidth() / 2.0F - this.header.getWidth() / 2.0F);
        this.header.setY(this.getHeight() - this.header.getHeight() - this.margin * 4.0F);
        // The add order sets the draw order: near, middle, the far cloud, far, the near cloud,
        // other, and the header on top.
        this.addActor(near);
        this.addActor(middle);
        this.addActor(farCloud);
        this.addActor(far);
        this.addActor(nearCloud);
        this.addActor(other);
        this.addActor(this.header);
    }
}
