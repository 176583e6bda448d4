/*
 * Endlessly scrolling backdrop made of two Images of the same texture region, with the second
 * placed one stage width to the right of the first. Each act shifts both tiles left by scrollSpeed
 * times delta and wraps any tile that has gone far enough past the left edge. It then lets the
 * Group run its children's actions.
 */
package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.level.GameStage;

import java.util.ArrayList;

public final class ScrollingBackground extends Group {
    /**
     * Stage units per second, since act multiplies it by delta.
     */
    private float scrollSpeed;
    private String textureName;
    private GameStage game;
    private Image firstTile;
    private Image secondTile;
    private ArrayList<Image> tiles;

    public ScrollingBackground(GameStage game, float scrollSpeed, String textureName) {
        super();
        this.scrollSpeed = 0.0F;
        this.scrollSpeed = scrollSpeed;
        this.game = game;
        this.textureName = textureName;
        this.tiles = new ArrayList();
        this.firstTile = new Image(this.game.manager.getRegion(this.textureName));
        this.addActor(this.firstTile);
        this.secondTile = new Image(this.game.manager.getRegion(this.textureName));
        // The tiles meet edge to edge only if the region is one stage width wide; act's two-width
        // jump keeps this spacing.
        this.secondTile.setX(this.game.getWidth());
        this.addActor(this.secondTile);
        this.tiles.add(this.firstTile);
        this.tiles.add(this.secondTile);
    }

    public final void act(float delta) {
        for(int i = 0; i < this.tiles.size(); ++i) {
            this.tiles.get(i).setX(this.tiles.get(i).getX() - this.scrollSpeed * delta);
            // A tile that is a stage width plus a 100-unit scaled margin off the left jumps two stage
            // widths right, to the other tile's end: with width 800 and SCALE_X 1, from -900 to 700.
            if (this.tiles.get(i).getX() <= -this.game.getWidth() - 100.0F * Dimensions.SCALE_X) {
                this.tiles.get(i).setX(this.tiles.get(i).getX() + 2.0F * this.game.getWidth());
            }
        }

        super.act(delta);
    }
}
