/*
 * A flying saucer that sits still until its world x enters a trigger band. It then starts its
 * first animation, flies right at 500 per second, and dives on its timer, hopping up and falling
 * back to height 60. Every frame it launches bees on the ground layer whose rectangles overlap its
 * own. Five seconds after the trigger, UfoEntryCallback turns it around and later removes it.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.level.GameLevel;
import com.gartevik.alieninvasion.level.GameStage;
import com.gartevik.alieninvasion.timing.DelayedAction;
import com.gartevik.alieninvasion.timing.DelayedRunner;
import com.gartevik.alieninvasion.timing.Timer;

public final class Ufo extends ImageElement {
    float speed = 0.0f;
    /**
     * Set once by the trigger band; UfoDiveCallback dives only after this is set.
     */
    boolean hitTriggered = false;
    boolean canDive = true;
    private float fallSpeed = 0.0f;
    private float gravity = 0.0f;
    public boolean stopped = false;
    private Timer diveTimer;

    public Ufo(ElementVO vo, GameStage stage) {
        super(vo, stage);
        UfoDiveCallback listener = new UfoDiveCallback(this);
        this.diveTimer = new Timer(MathUtils.random(0.5f, 1.0f), true, listener);
    }

    public final void dive() {
        if (this.canDive) {
            // Positions are unscaled here. 600 up against 1700 of gravity peaks after about 0.35
            // s, about 106 units higher.
            this.fallSpeed = 600.0f;
            this.gravity = 1700.0f;
            this.canDive = false;
        }
    }

    @Override
    public final void act(float delta) {
        if (!this.stopped) {
            // This needs a parent, and adds the parent's offset to get a world x.
            float fixedPos = this.getX() + getParent().getX();
            // The trigger band runs from 100 to 166 scaled units of world x.
            if (fixedPos > Dimensions.SCALE_X * 100.0f && fixedPos < Dimensions.SCALE_X * 166.0f && !this.hitTriggered) {
                this.animations.get(0).start(60, true);
                this.hitTriggered = true;
                this.speed = 500.0f;
                DelayedRunner.schedule(new DelayedAction(5.0f, false, new UfoEntryCallback(this)));
            }
            // The timer is advanced only while the saucer is not stopped.
            this.diveTimer.update(delta);
            this.setX(this.getX() + this.speed * delta);
            this.setY(this.getY() + this.fallSpeed * delta);
            if (this.getY() > 60.0f) {
                this.fallSpeed -= this.gravity * delta;
            } else {
                this.fallSpeed = 0.0f;
                this.setY(60.0f);
                DelayedRunner.schedule(new DelayedAction(0.5f, false, new UfoLandCallback(this)));
            }
            // Knock every overlapping bee on the ground into the air
            for (int i = 0; i < ((GameLevel) this.stage).groundLayer.interactables.size(); i++) {
                Bee bee = ((GameLevel) this.stage).groundLayer.interactables.get(i);
                // Both rectangles use each actor's own x and y.
                Rectangle elRect = new Rectangle(this.getX(), this.getY(), getWidth(), getHeight());
                Rectangle actorRect = new Rectangle(bee.getX(), bee.getY(), bee.getWidth(), bee.getHeight());
                if (Intersector.overlaps(elRect, actorRect)) {
                    // Bees that cannot launch yet ignore this, so an overlap over many frames
                    // launches a bee once per landing cycle.
                    bee.launch(800.0f, 5000.0f);
                }
            }
            super.act(delta);
        }
    }
}
