/*
 * Actor that draws a copy of a texture region, clipped to a rectangle. It clips by trimming the
 * region's texture coordinates and the actor's size. Clipping is lazy: once needsClip is set, the
 * next act computes the visible fraction on each axis, then clears the flag. UVs are always
 * derived from the original UVs saved at construction. draw adds the stored offsets so the visible
 * part stays where it sat within the full image.
 */
package com.gartevik.alieninvasion.actor.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ClippedImage extends Actor {
    /**
     * Private copy whose V and U edges act rewrites; the source bounds live in origU through
     * origV2.
     */
    public TextureRegion region;
    /**
     * Rectangle in the same coordinates as the actor's x and y. A null leaves the image unclipped,
     * yet needsClip is still cleared.
     */
    protected Rectangle clipBounds;
    protected boolean needsClip;
    private float origU;
    private float origU2;
    private float origV;
    private float origV2;
    private float origWidth;
    private float origHeight;
    /**
     * Shift from the actor's x and y to the visible part, applied when drawing.
     */
    private float clipOffsetX;
    private float clipOffsetY;

    public ClippedImage(String name, TextureRegion textureRegion) {
        setName(name);
        // Copying keeps the UV edits in act from touching the caller's region.
        this.region = new TextureRegion(textureRegion);
        // abs because a flipped region reports a negative width or height.
        setSize(Math.abs(textureRegion.getRegionWidth()), Math.abs(textureRegion.getRegionHeight()));
        setOrigin(getWidth() / 2.0F, getHeight() / 2.0F);
        this.clipBounds = null;
        this.origU = 0.0F;
        this.origU2 = 0.0F;
        this.origV = 0.0F;
        this.origV2 = 0.0F;
        this.origWidth = 0.0F;
        this.origHeight = 0.0F;
        this.clipOffsetX = 0.0F;
        this.clipOffsetY = 0.0F;
        this.needsClip = false;
        this.origU = textureRegion.getU();
        this.origU2 = textureRegion.getU2();
        this.origV = textureRegion.getV();
        this.origV2 = textureRegion.getV2();
        this.origWidth = this.getWidth();
        this.origHeight = this.getHeight();
    }

    @Override
    public final void act(float delta) {
        if (this.needsClip) {
            if (this.clipBounds != null) {
                float clipStart = 0.0F;
                float clipEnd;
                // Top overflow example: with origHeight 100 and the image reaching 20 above the
                // clip top, clipStart is 0.2, trimming the top fifth.
                if (this.getY() + this.getHeight() > this.clipBounds.y + this.clipBounds.height) {
                    clipStart = (this.getY() + this.origHeight - (this.clipBounds.y + this.clipBounds.height)) / this.origHeight;
                }

                // Bottom overflow example: an image starting 30 below the clip bottom gets clipEnd
                // 0.7.
                if (this.getY() < this.clipBounds.y) {
                    clipEnd = 1.0F + (this.getY() - this.clipBounds.y) / this.origHeight;
                } else {
                    clipEnd = 1.0F;
                }

                // An image fully above or below the clip gets clipStart and clipEnd 0.
                if (this.getY() + this.origHeight < this.clipBounds.y || this.getY() > this.clipBounds.y + this.clipBounds.height) {
                    clipEnd = 0.0F;
                    clipStart = 0.0F;
                }

                // V runs from the region's top at origV to its bottom at origV2, so clipStart
                // trims from the top and clipEnd from the bottom.
                this.region.setV(this.origV + (this.origV2 - this.origV) * clipStart);
                this.region.setV2(this.origV + (this.origV2 - this.origV) * clipEnd);

                // In the example, clipEnd 0.7 gives clipOffsetY 30, which lifts the drawn part up
                // to the clip bottom. Values of 0 and 1 need no shift.
                if (clipEnd != 0.0F && clipEnd != 1.0F) {
                    this.clipOffsetY = this.origHeight * (1.0F - clipEnd);
                } else {
                    this.clipOffsetY = 0.0F;
                }

                // Height becomes the visible share, 70 in the example, and drops to 0 when the
                // image is fully outside.
                this.setHeight((clipEnd - clipStart) * this.origHeight);
                clipStart = 0.0F;
                // The horizontal pass reuses both variables. An image 20 left of the clip with
                // origWidth 100 gets clipStart 0.2 and clipOffsetX 20.
                if (this.getX() < this.clipBounds.x) {
                    clipStart = (this.clipBounds.x - this.getX()) / this.origWidth;
                }

                clipEnd = 1.0F;
                if (this.getX() + this.getWidth() > this.clipBounds.x + this.clipBounds.width) {
                    clipEnd = 1.0F - (this.getX() + this.origWidth - (this.clipBounds.x + this.clipBounds.width)) / this.origWidth;
                }

                if (this.getX() + this.origWidth < this.clipBounds.x || this.getX() > this.clipBounds.x + this.clipBounds.width) {
                    clipEnd = 0.0F;
                    clipStart = 0.0F;
                }

                this.region.setU(this.origU + (this.origU2 - this.origU) * clipStart);
                this.region.setU2(this.origU + (this.origU2 - this.origU) * clipEnd);
                this.clipOffsetX = this.origWidth * clipStart;
                this.setWidth((clipEnd - clipStart) * this.origWidth);
            }

            this.needsClip = false;
        }

        super.act(delta);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Nothing is drawn while the region has no texture.
        if (this.region.getTexture() != null) {
            // The actor's tint is handed to the batch, with its alpha multiplied by parentAlpha.
            batch.setColor(this.getColor().r, this.getColor().g, this.getColor().b, this.getColor().a * parentAlpha);

            // Unscaled, unrotated images use the plain draw; otherwise the form taking origin,
            // scale and rotation is used.
            if (this.getScaleX() == 1.0F && this.getScaleY() == 1.0F && this.getRotation() == 0.0F) {
                TextureRegion region = this.region;
                float x = this.getX() + this.clipOffsetX;
                float y = this.getY() + this.clipOffsetY;
                float width = this.getWidth();
                float height = this.getHeight();
                batch.draw(region, x, y, width, height);
            } else {
                TextureRegion region = this.region;
                float x = this.getX() + this.clipOffsetX;
                float y = this.getY();
                float originX = this.getOriginX();
                float originY = this.getOriginY();
                float width = this.getWidth();
                float height = this.getHeight();
                float scaleX = this.getScaleX();
                float scaleY = this.getScaleY();
                float rotation = this.getRotation();
                batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
            }
        }

    }
}
