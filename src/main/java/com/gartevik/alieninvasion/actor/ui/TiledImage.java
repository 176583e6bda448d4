/*
 * Actor that repeats one texture region along a single axis, one quad per tile. It fills a vertex
 * array of four vertices per quad, each with position, packed colour, u and v. rebuildVertices
 * lays tiles out horizontally and setTileHeight lays them out vertically; each fixes the quad
 * count, the last tile's fraction and all UVs. draw rewrites only positions and colour from the
 * current x, y and alpha, then sends every quad to the batch in one call. Moving the actor
 * therefore needs no rebuild.
 */
package com.gartevik.alieninvasion.actor.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class TiledImage extends Actor {
    public TextureRegion region;
    /**
     * Floats per vertex: x, y, packed colour, u and v.
     */
    private final int vertexStride;
    /**
     * Four vertices make one quad, so 20 floats.
     */
    private final int floatsPerSegment;
    /**
     * Size of one tile, fixed to the region's size in the constructor; the set methods change the
     * actor's size, not this.
     */
    protected float tileWidth;
    protected float tileHeight;
    private float[] vertices;
    private int segmentCount;
    /**
     * Fraction of a tile covered by the last horizontal quad, in (0, 1]. A negative value marks
     * vertical tiling, and draw tests it to pick the layout.
     */
    private float tileRemainderX;
    /**
     * The same fraction for the last vertical quad, held at -1 while horizontal tiling is active.
     */
    private float tileRemainderY;

    public TiledImage(String name, TextureRegion textureRegion) {
        setName(name);
        this.region = new TextureRegion(textureRegion);
        setSize(Math.abs(textureRegion.getRegionWidth()), Math.abs(textureRegion.getRegionHeight()));
        setOrigin(getWidth() / 2.0F, getHeight() / 2.0F);
        this.vertexStride = 5;
        this.floatsPerSegment = this.vertexStride * 4;
        this.vertices = null;
        this.tileRemainderX = -1.0F;
        this.tileRemainderY = -1.0F;
        this.tileWidth = this.getWidth();
        this.tileHeight = this.getHeight();
        // Width equals tileWidth at this point, so the first build is one full quad with remainder
        // 1.
        this.rebuildVertices();
    }

    // One quad per horizontal tile; the last one is cut to the remaining fraction.
    private void rebuildVertices() {
        // Example: width 250 over tile 100 gives 3 quads, and the remainder 2.5 keeps only its
        // fraction, 0.5.
        this.segmentCount = (int)Math.ceil(this.getWidth() / this.tileWidth);
        this.tileRemainderX = this.getWidth() / this.tileWidth;
        this.tileRemainderX -= (int)this.tileRemainderX;
        // An exact multiple leaves 0, which would make the last quad zero wide; 1 makes it a full
        // tile.
        if (this.tileRemainderX == 0.0F) this.tileRemainderX = 1.0F;

        // A fresh array on each rebuild, sized for exactly segmentCount quads.
        this.vertices = new float[this.segmentCount * this.floatsPerSegment];
        float colorBits = this.getColor().toFloatBits();
        float u = this.region.getU();
        float v2 = this.region.getV2();
        float u2 = this.region.getU2();
        float v = this.region.getV();

        for(int i = 0; i < this.segmentCount; ++i) {
            float left = this.getX() + this.tileWidth * i;
            float bottom = this.getY();
            float right;
            float top;
            if (i == this.segmentCount - 1) {
                right = left + this.tileWidth * this.tileRemainderX;
                top = this.getHeight() + bottom;
                // Only the last quad reaches this branch, so overwriting u2 cannot affect earlier
                // quads. With remainder 0.5 it samples the left half of the region.
                u2 = (u2 - u) * this.tileRemainderX + u;
            } else {
                right = left + this.tileWidth;
                top = this.getHeight() + bottom;
            }

            // Vertices run bottom-left, top-left, top-right, bottom-right. Bottom vertices take v2
            // and top vertices take v.
            this.vertices[i * this.floatsPerSegment + 0] = left;
            this.vertices[i * this.floatsPerSegment + 1] = bottom;
            this.vertices[i * this.floatsPerSegment + 2] = colorBits;
            this.vertices[i * this.floatsPerSegment + 3] = u;
            this.vertices[i * this.floatsPerSegment + 4] = v2;
            this.vertices[i * this.floatsPerSegment + 5 + 0] = left;
            this.vertices[i * this.floatsPerSegment + 5 + 1] = top;
            this.vertices[i * this.floatsPerSegment + 5 + 2] = colorBits;
            this.vertices[i * this.floatsPerSegment + 5 + 3] = u;
            this.vertices[i * this.floatsPerSegment + 5 + 4] = v;
            this.vertices[i * this.floatsPerSegment + 10 + 0] = right;
            this.vertices[i * this.floatsPerSegment + 10 + 1] = top;
            this.vertices[i * this.floatsPerSegment + 10 + 2] = colorBits;
            this.vertices[i * this.floatsPerSegment + 10 + 3] = u2;
            this.vertices[i * this.floatsPerSegment + 10 + 4] = v;
            this.vertices[i * this.floatsPerSegment + 15 + 0] = right;
            this.vertices[i * this.floatsPerSegment + 15 + 1] = bottom;
            this.vertices[i * this.floatsPerSegment + 15 + 2] = colorBits;
            this.vertices[i * this.floatsPerSegment + 15 + 3] = u2;
            this.vertices[i * this.floatsPerSegment + 15 + 4] = v2;
        }

    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Alpha is scaled by parentAlpha only to pack the colour, and is restored at the end so it
        // does not shrink a little more each frame.
        float oldAlpha = this.getColor().a;
        this.getColor().a *= parentAlpha;
        float colorBits = this.getColor().toFloatBits();

        for(int i = 0; i < this.segmentCount; ++i) {
            float left;
            float bottom;
            if (this.tileRemainderX >= 0.0F) {
                left = this.getX() + this.tileWidth * i;
                bottom = this.getY();
            } else {
                left = this.getX();
                // Vertical quads keep the actor's x and stack upward one tileHeight apart.
                bottom = this.getY() + this.tileHeight * i;
            }

            float right;
            float top;
            if (i == this.segmentCount - 1) {
                if (this.tileRemainderX >= 0.0F) {
                    right = left + this.tileWidth * this.tileRemainderX;
                    top = this.getHeight() + bottom;
                } else {
                    right = left + this.getWidth();
                    top = this.tileHeight * this.tileRemainderY + bottom;
                }
            } else if (this.tileRemainderX >= 0.0F) {
                right = left + this.tileWidth;
                top = this.getHeight() + bottom;
            } else {
                right = left + this.getWidth();
                top = this.tileHeight + bottom;
            }

            // Only x, y and colour are written; the UVs stay as the last build left them.
            this.vertices[i * this.floatsPerSegment + 0] = left;
            this.vertices[i * this.floatsPerSegment + 1] = bottom;
            this.vertices[i * this.floatsPerSegment + 2] = colorBits;
            this.vertices[i * this.floatsPerSegment + 5] = left;
            this.vertices[i * this.floatsPerSegment + 5 + 1] = top;
            this.vertices[i * this.floatsPerSegment + 5 + 2] = colorBits;
            this.vertices[i * this.floatsPerSegment + 10] = right;
            this.vertices[i * this.floatsPerSegment + 10 + 1] = top;
            this.vertices[i * this.floatsPerSegment + 10 + 2] = colorBits;
            this.vertices[i * this.floatsPerSegment + 15] = right;
            this.vertices[i * this.floatsPerSegment + 15 + 1] = bottom;
            this.vertices[i * this.floatsPerSegment + 15 + 2] = colorBits;
        }

        // The count is in floats, not vertices: 20 per quad.
        batch.draw(this.region.getTexture(), this.vertices, 0, this.segmentCount * this.floatsPerSegment);
        this.getColor().a = oldAlpha;
    }

    /**
     * Sets the actor's total width, not tileWidth. Marking tileRemainderY -1 and rebuilding puts
     * the actor back into horizontal tiling.
     */
    public final void setTileWidth(int width) {
        this.tileRemainderY = -1.0F;
        this.setWidth(width);
        this.rebuildVertices();
    }

    public final void setTileHeight(int height) {
        // This -1 is what sends draw down its vertical branch.
        this.tileRemainderX = -1.0F;
        this.setHeight(height);
        // Vertical counterpart of the horizontal build: height 250 over tileHeight 100 gives 3
        // quads, with the last one 0.5 of a tile tall.
        this.segmentCount = (int)Math.ceil(this.getHeight() / this.tileHeight);
        this.tileRemainderY = this.getHeight() / this.tileHeight;
        this.tileRemainderY -= (int)this.tileRemainderY;
        if (this.tileRemainderY == 0.0F) {
            this.tileRemainderY = 1.0F;
        }

        this.vertices = new float[this.segmentCount * this.floatsPerSegment];
        float colorBits = this.getColor().toFloatBits();
        float u = this.region.getU();
        float v = this.region.getV();
        float u2 = this.region.getU2();
        float v2 = this.region.getV2();

        for(int i = 0; i < this.segmentCount; ++i) {
            float left = this.getX();
            float bottom = this.getY() + this.tileHeight * i;
            float right;
            float top;
            if (i == this.segmentCount - 1) {
                right = left + this.getWidth();
                top = this.tileHeight * this.tileRemainderY + bottom;
                // Only the last quad shortens v2, so with a remainder of 0.5 it covers half the
                // region's v range.
                v2 = (v2 - v) * this.tileRemainderY + v;
            } else {
                right = left + this.getWidth();
                top = this.tileHeight + bottom;
            }

            this.vertices[i * this.floatsPerSegment + 0] = left;
            this.vertices[i * this.floatsPerSegment + 1] = bottom;
            this.vertices[i * this.floatsPerSegment + 2] = colorBits;
            this.vertices[i * this.floatsPerSegment + 3] = u;
            this.vertices[i * this.floatsPerSegment + 4] = v;
            this.vertices[i * this.floatsPerSegment + 5 + 0] = left;
            this.vertices[i * this.floatsPerSegment + 5 + 1] = top;
            this.vertices[i * this.floatsPerSegment + 5 + 2] = colorBits;
            this.vertices[i * this.floatsPerSegment + 5 + 3] = u;
            this.vertices[i * this.floatsPerSegment + 5 + 4] = v2;
            this.vertices[i * this.floatsPerSegment + 10 + 0] = right;
            this.vertices[i * this.floatsPerSegment + 10 + 1] = top;
            this.vertices[i * this.floatsPerSegment + 10 + 2] = colorBits;
            this.vertices[i * this.floatsPerSegment + 10 + 3] = u2;
            this.vertices[i * this.floatsPerSegment + 10 + 4] = v2;
            this.vertices[i * this.floatsPerSegment + 15 + 0] = right;
            this.vertices[i * this.floatsPerSegment + 15 + 1] = bottom;
            this.vertices[i * this.floatsPerSegment + 15 + 2] = colorBits;
            this.vertices[i * this.floatsPerSegment + 15 + 3] = u2;
            this.vertices[i * this.floatsPerSegment + 15 + 4] = v;
        }

    }
}
