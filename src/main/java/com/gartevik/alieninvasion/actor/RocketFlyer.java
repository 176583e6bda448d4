/*
 * Rocket variant drawn at 0.7 scale. Its reset launches it on a random lane with a zero angle and
 * no extra launch argument.
 */
package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.math.MathUtils;
import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.level.GameStage;

public final class RocketFlyer extends RocketWarning {
    public boolean mirrored = false;

    private RocketFlyer(ElementVO elementVO, GameStage gameStage) {
        super(elementVO, gameStage);
        this.setScale(0.7F);
    }
    
    public static RocketFlyer createRocket(GameStage gameStage) {
        ElementVO elementVO = new ElementVO("rocket");
        elementVO.itemId = 377;
        return new RocketFlyer(elementVO, gameStage);
    }

    public final void reset() {
        float start = this.lanes[MathUtils.random(2)];
        float target = start;
        // Only rocketIndex 2 may end on a different lane from where it starts. Even then the
        // random pick can repeat the start lane, giving level flight.
        if (this.rocketIndex == 2) {
            target = this.lanes[MathUtils.random(2)];
        }

        this.launch(start, target, 0.0F, null);
    }
}
