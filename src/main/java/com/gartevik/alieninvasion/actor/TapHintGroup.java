/*
 * Group pairing a "finger" image with a "fingertap" image set off by scaled amounts. Its height
 * covers the first image plus half the second, and no width is set.
 */
package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.level.MenuStage;

public final class TapHintGroup extends Group {
    public TapHintGroup(MenuStage menuStage) {
        Image hint = new Image(menuStage.manager.getRegion("finger"));
        Image finger = new Image(menuStage.manager.getRegion("fingertap"));
        finger.setX(-10.0F * Dimensions.SCALE_X);
        finger.setY(70.0F * Dimensions.SCALE_H);
        this.setHeight(hint.getHeight() + finger.getHeight() / 2.0F);
        this.addActor(hint);
        this.addActor(finger);
    }
}
