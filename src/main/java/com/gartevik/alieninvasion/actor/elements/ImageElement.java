/*
 * Base element that builds a three-layer actor and fills its middle layer with atlas images
 * described by its data. The constructor runs initLayers, which attaches the back, mid and front
 * layers, nests an image group in the mid layer, and then loads images before setting up
 * animations, effects and states. Images come from the data's image list with per-image offsets,
 * or else from a single main picture. The element's size is the bounding box of those images
 * unless configuration variables give a width or height. Equality and hashing use the item id and
 * the name.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.alieninvasion.actor.ui.ClippedImage;
import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.level.GameStage;
import com.gartevik.alieninvasion.util.VariableUtils;

import java.util.ArrayList;

public class ImageElement extends DecorActor {
    public Group imageGroup;
    /**
     * Kept in load order; setFlipped and subclasses such as SwayingElement act on the first entry.
     */
    public ArrayList<ClippedImage> images = new ArrayList<>();
    public boolean visible = true;
    public ElementVO vo;

    public ImageElement(ElementVO v, GameStage aStage) {
        super(v.name, v, aStage);
        this.vo = v;
        initLayers();
    }

    @Override
    protected final void initLayers() {
        // With a null vo, no layers are attached and images stays empty.
        if (this.vo != null) {
            // Scene2d draws children in the order they are added, so the images in the mid layer
            // sit between the back and front layers.
            addActor(this.backLayer);
            addActor(this.midLayer);
            addActor(this.frontLayer);
            this.imageGroup = new Group();
            this.midLayer.addActor(this.imageGroup);
            loadImages();
            initAnimations();
            initEffects();
            initStates();
        }
    }

    @Override
    protected final void loadImages() {
        if (this.data != null) {
            if (this.data.images != null && this.data.images.size() > 0) {
                String[] imageNames = new String[this.data.images.size()];
                // Positions are packed as x,y pairs, with image i at indices 2i and 2i+1; three
                // images need six floats.
                float[] positions = new float[(this.data.images.size() * 2)];
                for (int i = 0; i < this.data.images.size(); i++) {
                    imageNames[i] = this.data.images.get(i).name;
                    positions[i * 2] = this.data.images.get(i).x;
                    positions[(i * 2) + 1] = this.data.images.get(i).y;
                }
                addImages(imageNames, positions);
                // Returning here skips setFlipped, which acts only on single-image elements
                // anyway.
                return;
            }
            // No image list: fall back to the single main picture
            addImages(new String[]{this.data.main_picture_name}, new float[]{0.0f, 0.0f});
            setFlipped(this.vo.isFlipedH);
        }
    }

    @Override
    public final void setFlipped(boolean isFlipped) {
        // Only a lone image is flipped, and only when the requested state differs, so repeated
        // calls never flip the region twice.
        if (this.images.size() == 1 && isFlipped != this.flipped) {
            this.flipped = isFlipped;
            this.images.get(0).region.flip(true, false);
        }
    }

    @Override
    protected final void addImages(String[] imageNames, float[] coords) {
        // The bounds start at zero, so if the first region is missing the box also takes in the
        // origin.
        float maxx = 0.0f;
        float maxy = 0.0f;
        float minx = 0.0f;
        float miny = 0.0f;
        for (int i = 0; i < imageNames.length; i++) {
            AtlasRegion reg = this.atlas.findRegion(imageNames[i]);
            if (reg != null) {
                ClippedImage img = new ClippedImage(imageNames[i], reg);
                this.images.add(img);
                this.imageGroup.addActor(img);
                img.setX(coords[i * 2]);
                img.setY(coords[(i * 2) + 1]);
                // The first found image seeds the box and later images widen it. For example,
                // 100x50 at (0,0) plus 40x40 at (-20,30) gives min (-20,0) and max (100,70), which
                // is 120 by 70.
                if (i == 0) {
                    minx = img.getX();
                    miny = img.getY();
                    maxx = minx + img.getWidth();
                    maxy = img.getHeight() + miny;
                }
                if (img.getX() < minx) {
                    minx = img.getX();
                }
                if (img.getY() < miny) {
                    miny = img.getY();
                }
                if (img.getX() + img.getWidth() > maxx) {
                    maxx = img.getX() + img.getWidth();
                }
                if (img.getY() + img.getHeight() > maxy) {
                    maxy = img.getY() + img.getHeight();
                }
                this.setWidth(maxx - minx);
                this.setHeight(maxy - miny);
            }
            // Configured size overrides the computed bounds
            String widthText = VariableUtils.findValue(this.data.configuration_variables, "width");
            String heightText = VariableUtils.findValue(this.data.configuration_variables, "height");
            if (widthText != null) {
                this.setWidth(Float.parseFloat(widthText));
            }
            if (heightText != null) {
                this.setHeight(Float.parseFloat(heightText));
            }
        }
    }

    @Override
    public int hashCode() {
        // This uses the same two fields as equals, so equal elements hash alike; vo and its name
        // must be non-null.
        return ((this.vo.itemId + 17) * 31) + this.vo.name.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        // Matching the exact class keeps subclasses from comparing equal to a plain ImageElement
        // with the same id and name.
        if (obj != null && obj.getClass() == getClass()) {
            ImageElement other = (ImageElement) obj;
            if (other.vo.itemId == this.vo.itemId && other.vo.name.equals(this.vo.name)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
