package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.manager.FontCache;

/**
 * Shows game.scoreGain, refreshed every frame; sheepCount only seeds the initial text.
 */
public final class SheepCounter extends Group {

    private Image sheepIcon;
    private Label countLabel;
    public int sheepCount = 0;

    private float padding = 10 * Dimensions.SCALE_X;

    public SheepCounter(GameLevel g) {

        this.game = g;


        sheepIcon = new Image(this.game.manager.getRegion("sheep"));
        sheepIcon.scale(-0.25f);
        this.addActor(sheepIcon);

        Label.LabelStyle ls = new Label.LabelStyle();
        ls.font = FontCache.getInstance().getFont("sfair");
        ls.font.scale(-0.4f / Dimensions.SCALE_Y);
        ls.fontColor = Color.WHITE;

        countLabel = new Label("" + sheepCount   , ls);

        countLabel.x = 0;

        countLabel.y = sheepIcon.y + padding;

        this.addActor(countLabel);

        // icon sits right of the count text
        sheepIcon.x = countLabel.getTextBounds().width + 5 * Dimensions.SCALE_X;

        sheepIcon.y = 5 * Dimensions.SCALE_H;
    }

    GameLevel game;

    /**
     * Returns the taller of the icon and the label.
     */
    public final float getContentHeight() {

        return sheepIcon.height > countLabel.height ? sheepIcon.height : countLabel.height;
    }

    @Override
    public final void act(float dt) {

        countLabel.setText("" + game.scoreGain);

        // The width counts the icon and the text but not the gap between them.
        this.width = sheepIcon.width + countLabel.getTextBounds().width;

        // Text width changes with the score, so the icon is moved each frame to stay 5 * SCALE_X
        // right of the text.
        sheepIcon.x =  countLabel.getTextBounds().width + 5 * Dimensions.SCALE_X;


        super.act(dt);
    }

}
