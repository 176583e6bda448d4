/*
 * Image button with no background drawables. It shows the given region both at rest and while
 * pressed, because imageUp and imageDown share it, and it carries the given name.
 */
package com.gartevik.alieninvasion.actor.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class NamedImageButton extends ImageButton {

    public NamedImageButton(String name, TextureRegion textureRegion) {
        super(new ImageButtonStyle(null, null, null,
                new TextureRegionDrawable(textureRegion),
                new TextureRegionDrawable(textureRegion), null));
        setName(name);
    }
}
