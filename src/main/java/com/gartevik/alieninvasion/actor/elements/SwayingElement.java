/*
 * Image element whose first image bobs and squashes in a steady rhythm. Its constructor takes an
 * index from the item name and an optional size from custom variables; an element flagged
 * invisible with no size gets 50 by 50.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.badlogic.gdx.math.MathUtils;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.level.GameStage;
import com.gartevik.alieninvasion.util.VariableUtils;

public final class SwayingElement extends ImageElement {
    private float swayTime = 0.0f;
    private boolean unusedFlag = false;
    private boolean hasCustomSize = false;
    private int index = 1;
    private boolean invisible = false;

    public SwayingElement(ElementVO vo, GameStage stage) {
        super(vo, stage);
        String widthStr = VariableUtils.findValue(vo.customVars, "width");
        String heightStr = VariableUtils.findValue(vo.customVars, "height");
        String invisibleFlag = VariableUtils.findValue(this.data.configuration_variables, "invisible");
        // The characters after the first six must parse as an integer, or NumberFormatException is
        // thrown.
        this.index = Integer.parseInt(this.data.item_name.substring(6));
        if (invisibleFlag != null) {
            this.invisible = true;
        }
        // This is true only when the invisible flag is set and neither width nor height is given.
        if (!(invisibleFlag == null || widthStr != null || heightStr != null)) {
            this.invisible = true;
            widthStr = "50";
            heightStr = "50";
        }
        // The size is applied only when both values are present.
        if (widthStr != null && heightStr != null) {
            this.setWidth(Integer.parseInt(widthStr));
            this.setHeight(Integer.parseInt(heightStr));
            this.hasCustomSize = true;
        }
    }

    // Bobs the first image up and down and squashes it slightly as it moves
    @Override
    public final void act(float delta) {
        this.swayTime += delta;
        // sin of t times 120 degrees completes a cycle every 3 s, with an amplitude of 4.
        float bobOffset = (float) Math.sin(this.swayTime * MathUtils.degreesToRadians * 120.0f) * 4.0f;
        this.images.get(0).setY(0.0f + bobOffset);
        // With unit scales, a bob of +4 gives 1 - 8/128 = 0.9375 and a bob of -4 gives 1.0, so the
        // image is squashed most at the top of the bob.
        float swayScaleY = 1.0f - ((4.0f * Dimensions.SCALE_Y) + bobOffset) / 128.0f * Dimensions.SCALE_Y;
        float swayScaleX = 1.0f - (bobOffset + (4.0f * Dimensions.SCALE_H)) / 128.0f * Dimensions.SCALE_H;
        this.images.get(0).setScaleY(swayScaleY);
        this.images.get(0).setScaleX(swayScaleX);
        super.act(delta);
    }

    @Override
    public final void dispose() {
        super.dispose();
    }
}
