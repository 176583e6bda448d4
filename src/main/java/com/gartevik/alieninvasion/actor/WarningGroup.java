/*
 * Self-removing warning marker made of one image centred on the group's origin. The group starts
 * invisible at triple scale, shrinks to the requested size while fading in, rises to half alpha,
 * then fades out. At the end RemoveOnCompleted runs.
 */
package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.alieninvasion.level.GameStage;

public final class WarningGroup extends Group {
    private GameStage game;

    public WarningGroup(GameStage gameStage, float size) {
        super();
        this.game = gameStage;
        Image warningImage = new Image(this.game.manager.getRegion("warning"));
        // Negative half-size offsets put the image's centre on the group origin, so scaling
        // shrinks the marker toward its centre.
        warningImage.setX(-warningImage.getWidth() / 2.0f);
        warningImage.setY(-warningImage.getHeight() / 2.0f);
        super.addActor(warningImage);
        super.setWidth(warningImage.getWidth());
        super.setHeight(warningImage.getHeight());
        // size is a target width. For example, an image 64 wide with size 32 gives scale 0.5.
        float scale = size / warningImage.getWidth();
        super.getColor().a = 0.0f;
        super.setScale(3.0f);
        // The whole run lasts 0.72 s: 0.12 s to shrink and reach alpha 0.1, 0.2 s up to 0.5, and
        // 0.4 s down to 0.
        final Action sequence = Actions.sequence(Actions.parallel(Actions.scaleTo(scale, scale, 0.12f), Actions.alpha(0.1f, 0.12f)), Actions.alpha(0.5f, 0.2f), Actions.alpha(0.0f, 0.4f));
        super.addAction(Actions.sequence(sequence, Actions.run(new RemoveOnCompleted(this))));
    }
}
