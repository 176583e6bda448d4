/*
 * Hovering saucer group: an image plus two box2dLight cone lights taken from the stage's light
 * handler. Both lights share one colour, with alpha 0.6 and 0.8, and point at 270 degrees. act
 * advances a running time and derives the group's rocking, the image's drift and the cones'
 * pulsing from cosines of it. It then moves both lights to the group's centre.
 */
package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import box2dLight.ConeLight;
import com.gartevik.alieninvasion.level.GameStage;

public final class UfoGroup extends Group {
    private GameStage game;
    private Image saucer;
    private ConeLight outerGlow;
    private ConeLight innerGlow;
    /**
     * Seconds since creation, summed from act's delta; every motion in act is a cosine of this
     * scaled by its own rate.
     */
    private float time = 0.0F;

    public UfoGroup(GameStage gameStage) {
        this.game = gameStage;
        this.saucer = new Image(this.game.manager.getRegion("ufo"));
        this.setWidth(this.saucer.getWidth());
        this.setHeight(this.saucer.getHeight());

        // Light coordinates are stage positions divided by 10. Right after construction the group
        // sits at 0,0, so the lights start at half the image size over 10. Each light casts 5 rays
        // with a distance of 50 in those light units.
        this.outerGlow = new ConeLight(this.game.lights, 5, new Color(0.44705883F, 0.76862746F, 0.8745098F, 0.6F),
                50.0F, (this.getX() + this.getWidth() / 2.0F) / 10.0F, (this.getY() + this.getHeight() / 2.0F) / 10.0F, 270.0F, 30.0F);
        this.innerGlow = new ConeLight(this.game.lights, 5, new Color(0.44705883F, 0.76862746F, 0.8745098F, 0.8F),
                50.0F, (this.getX() + this.getWidth() / 2.0F) / 10.0F, (this.getY() + this.getHeight() / 2.0F) / 10.0F, 270.0F, 20.0F);

        this.addActor(this.saucer);
    }

    /**
     * Rotation swings within ±2 degrees, and the saucer drifts ±7 in x and ±5 in y. The cone
     * degrees pulse at 30±5 and 20±3, and setPosition gets the centre over 10 every frame.
     */
    public final void act(float delta) {
        this.time += delta;
        this.setRotation(MathUtils.cosDeg(this.time * 100.0F) * 2.0F);
        // The drift moves only the child image, not the group. The lights track the group's
        // position, so they do not follow this drift.
        this.saucer.setY(-MathUtils.cosDeg(this.time * 50.0F) * 5.0F);
        this.saucer.setX(MathUtils.cosDeg(this.time * 100.0F) * 7.0F);
        this.outerGlow.setConeDegree(30.0F + MathUtils.cosDeg(this.time * 300.0F) * 5.0F);
        this.innerGlow.setConeDegree(20.0F + MathUtils.cosDeg(this.time * 300.0F) * 3.0F);
        this.outerGlow.setPosition((this.getX() + this.getWidth() / 2.0F) / 10.0F, (this.getY() + this.getHeight() / 2.0F) / 10.0F);
        this.innerGlow.setPosition((this.getX() + this.getWidth() / 2.0F) / 10.0F, (this.getY() + this.getHeight() / 2.0F) / 10.0F);
        super.act(delta);
    }
}
