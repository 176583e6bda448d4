/*
 * A HUD group that shows a score number with a sheep icon to its right. The constructor builds the
 * label and a shrunk icon. act() copies game.scoreGain into the label every frame, resizes the
 * group to fit, and moves the icon just past the text's preferred width.
 */
package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.manager.FontCache;

public final class SheepCounter extends Group {

    private Image sheepIcon;
    private Label countLabel;
    public int sheepCount = 0;

    private float padding = 10 * Dimensions.SCALE_X;

    public SheepCounter(GameLevel g) {

        this.game = g;


        sheepIcon = new Image(this.game.manager.getRegion("sheep"));
        // Draws the icon at 75% size; getWidth() and getHeight() still report the unscaled size.
        sheepIcon.scaleBy(-0.25f);
        this.addActor(sheepIcon);

        Label.LabelStyle ls = new Label.LabelStyle();
        ls.font = FontCache.getInstance().getFont("sfair");
        ls.font.getData().scale(-0.4f / Dimensions.SCALE_Y);
        ls.fontColor = Color.WHITE;

        countLabel = new Label("" + sheepCount   , ls);

        countLabel.setX(0);

        countLabel.setY(sheepIcon.getY() + padding);

        this.addActor(countLabel);

        // icon sits right of the count text
        sheepIcon.setX(countLabel.getPrefWidth() + 5 * Dimensions.SCALE_X);

        sheepIcon.setY(5 * Dimensions.SCALE_H);
    }

    GameLevel game;

    public final float getContentHeight() {

        // Returns the larger of the two heights, using the icon's unscaled height.
        return sheepIcon.getHeight() > countLabel.getHeight() ? sheepIcon.getHeight() : countLabel.getHeight();
    }

    @Override
    public final void act(float dt) {

        countLabel.setText("" + game.scoreGain);

        // The width is refreshed every frame, since the number of digits in the text changes the
        // label's preferred width.
        this.setWidth(sheepIcon.getWidth() + countLabel.getPrefWidth());

        sheepIcon.setX(countLabel.getPrefWidth() + 5 * Dimensions.SCALE_X);


        super.act(dt);
    }

}
