/*
 * A ground bee that patrols left and right, reversing on a randomized timer, and can be launched
 * upward to fall back under its own gravity. Each frame, act moves it sideways, mirrors it to face
 * its heading, and integrates vertical speed until it is clamped to the ground line. Landing
 * schedules BeeLandCallback, which reopens launching, and the constructor schedules
 * BeeBuzzCallback for a buzz whose volume depends on distance. BeeRespawnEvent reads and resets
 * the package-private timing and start fields.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.badlogic.gdx.math.MathUtils;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.level.GameLevel;
import com.gartevik.alieninvasion.level.GameStage;
import com.gartevik.alieninvasion.timing.DelayedAction;
import com.gartevik.alieninvasion.timing.DelayedRunner;

public final class Bee extends ImageElement {
    /**
     * Seconds since the last direction flip; act reverses the heading once this passes maxTime.
     */
    float elapsedTime = 0.0f;
    private float initialSpeed = 0.0f;
    public float horizontalSpeed = 0.0f;
    private float verticalSpeed = 0.0f;
    /**
     * Cleared by launch and set again by BeeLandCallback, so a bee that is airborne or has just
     * landed ignores further launches.
     */
    boolean canLaunch = true;
    public boolean active = true;
    public float pullOffsetX = 0.0f;
    public float pullOffsetY = 0.0f;
    public int flipCount = 0;
    public boolean caught = false;
    public boolean launchedByPlayer = false;
    /**
     * Zero until the first launch, so a bee placed above the ground line keeps its height until it
     * is launched.
     */
    private float gravity = 0.0f;
    public boolean wingsOpen = true;
    float startX;
    float startY;
    float maxTime;

    public Bee(ElementVO vo, GameStage stage) {
        super(vo, stage);
        // This scaled origin is the pivot the image mirrors around when act sets scaleX to -1.
        this.setOriginX(Dimensions.SCALE_X * 40.0f);
        this.startX = this.getX();
        this.startY = this.getY();
        this.horizontalSpeed = 20.0f;
        this.elapsedTime = MathUtils.random(0.0f, 3.0f);
        // The first leg lasts maxTime minus elapsedTime, between 0 and 6 s. For example, 1.2 and
        // 4.0 flip after 2.8 s. Later legs run the full maxTime because act resets elapsedTime to
        // 0.
        this.maxTime = MathUtils.random(this.elapsedTime, 6.0f);
        // random(0, 10) is inclusive, giving buzz delays from 0.0 to 1.0 s in steps of a tenth.
        float delay = MathUtils.random(0, 10) / 10.0f;
        DelayedRunner.schedule(new DelayedAction(delay, false, new BeeBuzzCallback(this)));
    }

    // Occasionally plays a buzz, quieter the farther the player is away
    public final void playBuzz() {
        if (!this.caught) {
            // The inclusive range 0..2 lets about one call in three go on.
            if (MathUtils.random(0, 2) == 2) {
                if (getParent() != null) {
                    // World x is local x plus the parent's offset, which puts it in the same space
                    // as the player's x.
                    float fixedPosX = this.getX() + getParent().getX();
                    if (this.stage instanceof GameLevel) {
                        if (((GameLevel) this.stage).player != null) {
                            float distance = Math.abs(((GameLevel) this.stage).player.getX() - fixedPosX);
                            if (distance <= 800.0f) {
                                int i = MathUtils.random(1, 2);
                                if (this.stage.gameData.prefs.soundOn) {
                                    // Volume falls linearly with distance: 200 units plays at 0.75
                                    // and 800 at 0.
                                    this.stage.gameData.sounds.play("bee" + i, 1.0f - (distance / 800.0f));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void act(float delta) {
        if (this.active) {
            this.elapsedTime += delta;
            if (this.elapsedTime > this.maxTime) {
                this.horizontalSpeed *= -1.0f;
                this.flipCount++;
                this.elapsedTime = 0.0f;
            }
            // Speed is in unscaled units per second; SCALE_X converts it to screen units.
            this.setX(this.getX() + Dimensions.SCALE_X * (this.horizontalSpeed * delta));
            if (this.horizontalSpeed < 0.0f) {
                this.setScaleX(-1.0f);
            } else {
                this.setScaleX(1.0f);
            }
            this.setY(this.getY() + Dimensions.SCALE_H * (this.verticalSpeed * delta));
            if (this.getY() > Dimensions.SCALE_H * 60.0f) {
                this.verticalSpeed -= this.gravity * delta;
            } else {
                // This is true only on the first frame at or below the ground line, because
                // verticalSpeed is zeroed right after.
                boolean landed = this.verticalSpeed != 0.0f;
                this.verticalSpeed = 0.0f;
                this.setY(Dimensions.SCALE_H * 60.0f);
                // Scheduled once on landing; launch becomes possible again 1.5 s later.
                if (landed)
                    DelayedRunner.schedule(new DelayedAction(1.5f, false, new BeeLandCallback(this)));
            }
        }
        // This runs even while inactive, so added actions such as the respawn fade-in still
        // progress.
        super.act(delta);
    }

    public final void setMaxTime(float time) {
        this.maxTime = time;
    }

    /**
     * For example, Ufo's launch(800, 5000) reaches its peak after 0.16 s, 64 scaled units higher.
     */
    public final void launch(float speed, float gravity) {
        if (this.canLaunch) {
            this.verticalSpeed = speed;
            this.gravity = gravity;
            this.canLaunch = false;
            boolean soundEnabled = this.stage.gameData.prefs.soundOn;
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
    }
}
