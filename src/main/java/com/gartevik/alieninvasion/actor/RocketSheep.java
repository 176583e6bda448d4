/*
 * Rocket variant that carries a BulletSprite trail as a child actor and always launches with the
 * "missle" argument. It starts either at a given height through placeAtY or on random lanes
 * through reset. release stops the trail before the base release runs.
 */
package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.math.MathUtils;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.effects.BulletSprite;
import com.gartevik.alieninvasion.level.GameStage;

public final class RocketSheep extends RocketWarning {
    private BulletSprite trail;

    private RocketSheep(ElementVO elementVO, GameStage gameStage) {
        super(elementVO, gameStage);
        this.trail = new BulletSprite(gameStage, "rocketTrail");
        if (this.trail != null) {
            this.trail.setX(70.0F * Dimensions.SCALE_X);
            this.trail.setY(56.0F * Dimensions.SCALE_X);
            this.trail.setup();
            this.addActor(this.trail);
        }

    }

    public static RocketSheep createRocketSheep(GameStage gameStage) {
        ElementVO elementVO = new ElementVO("rocketSheep");
        elementVO.itemId = 383;
        return new RocketSheep(elementVO, gameStage);
    }

    public final void placeAtY(float y) {
        this.setY(y);
        // Start and target are both y, so the flight is level with a zero angle.
        this.launch(y, y, 0.0F, "missle");
    }

    public final void reset() {
        float start = this.lanes[MathUtils.random(2)];
        float target = start;
        if (this.rocketIndex == 2) {
            target = this.lanes[MathUtils.random(2)];
        }

        // Example: a lane change of 100 with x lying 100 right of the point gives atan2(100, 100)
        // = 45 degrees, so the angle is -45.
        this.launch(start, target, MathUtils.atan2(this.getX() - (-this.getWidth() - 40.0F * Dimensions.SCALE_X), target - start) * MathUtils.radiansToDegrees - 90.0F, "missle");
    }

    public final void release() {
        this.trail.stop();
        super.release();
    }
}
