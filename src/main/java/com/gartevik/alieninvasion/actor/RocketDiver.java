package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.math.MathUtils;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.level.GameStage;

public final class RocketDiver extends RocketWarning {
    public boolean mirrored = false;

    private RocketDiver(ElementVO elementVO, GameStage gameStage) {
        super(elementVO, gameStage);
        this.setScale(0.7F);
    }

    public static RocketDiver createRocket(GameStage gameStage) {
        final ElementVO rocketVO = new ElementVO("rocket");
        rocketVO.itemId = 328;
        return new RocketDiver(rocketVO, gameStage);
    }

    @Override
    public final void reset() {
        // Same lane pick as the other rockets: three lanes, and only rocketIndex 2 may end in a
        // different one.
        final float start = this.lanes[MathUtils.random(2)];
        float target = start;
        if (this.rocketIndex == 2) {
            target = this.lanes[MathUtils.random(2)];
        }
        // atan2 of the distance to a point 40 scaled units past the left edge over the lane
        // change, in degrees, minus 90. With no lane change this gives 0.
        this.launch(start, target, MathUtils.atan2(this.getX() - (-this.getWidth() - 40.0F * Dimensions.SCALE_X), target - start) * MathUtils.radiansToDegrees - 90.0F, null);
    }
}
