/*
 * Timer callback that calls hideAd on the owning GameLevel only when the random draw hits, then
 * calls GameLevel.markAdShown on every firing, whether or not the ad was hidden.
 */
package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.math.MathUtils;
import com.gartevik.alieninvasion.timing.Timer;
import com.gartevik.alieninvasion.timing.TimerListener;

final class RandomStartListener implements TimerListener {
    final GameLevel owner;

    RandomStartListener(GameLevel owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimer(Timer timer) {
        // one chance in six
        if(MathUtils.random(0, 5) == 2) {
            this.owner.hideAd();
        }
        GameLevel.markAdShown(this.owner);
        System.out.println("srabtoalo ---------------------");
    }
}
