/*
 * Opaque backdrop image cut from the top-left of a texture region. It switches batch blending off
 * around its own draw unless setKeepBlending has been called.
 */
package com.gartevik.alieninvasion.actor.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.alieninvasion.Dimensions;

public final class BackgroundImage extends Image {
    private boolean keepBlending;

    /**
     * Private, so instances come only from createBackground, named "bgImage".
     */
    private BackgroundImage(String name, TextureRegion textureRegion) {
        super(textureRegion);
        this.setName(name);
        this.keepBlending = false;
    }

    @Override
    public final void draw(Batch spriteBatch, float parentAlpha) {
        if (!keepBlending) spriteBatch.disableBlending();
        super.draw(spriteBatch, parentAlpha);
        // Blending is turned back on right after drawing. Without it, every later actor in the
        // batch would draw opaque.
        if (!keepBlending) spriteBatch.enableBlending();
    }

    public final void setKeepBlending() {
        keepBlending = true;
    }

    public static BackgroundImage createBackground(TextureRegion textureRegion, float width, float height) {
        // Width and height are truncated to int, and the sub-region begins at the source region's
        // own corner.
        return new BackgroundImage("bgImage", new TextureRegion(textureRegion, 0, 0, (int) width, (int) height));
    }

    public final void centerOnScreen() {
        // SCREEN_SIZE index 1 serves as the horizontal extent and index 0 as the vertical here.
        this.setX(Dimensions.SCREEN_SIZE[1] / 2 - this.getWidth() / 2.0F);
        this.setY(Dimensions.SCREEN_SIZE[0] / 2 - this.getHeight() / 2.0F);
    }
}
