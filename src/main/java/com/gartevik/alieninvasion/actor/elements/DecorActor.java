/*
 * Builds a scene actor for one level item from its level VO and its item definition. The
 * constructor places and rotates the group, then initLayers adds three child groups and runs the
 * image, animation, effect and state steps in that order. Images come from the session atlas.
 * Animations come from a per-item atlas that is loaded synchronously through the session's
 * AssetManager and stays cached there. Subclasses override the init hooks and dispose, and the
 * removed flag marks teardown.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.actor.AtlasAnimation;
import com.gartevik.alieninvasion.actor.ui.ClippedImage;
import com.gartevik.alieninvasion.actor.ui.TiledImage;
import com.gartevik.alieninvasion.data.vo.DecorVO;
import com.gartevik.alieninvasion.data.vo.ItemCoreVO;
import com.gartevik.alieninvasion.data.vo.MainItemVO;
import com.gartevik.alieninvasion.level.GameStage;
import com.gartevik.alieninvasion.util.VariableUtils;

import java.util.ArrayList;

/**
 * A level item (decoration or element) drawn from its item data: three layers (back, mid, front)
 * with the item's images and animations in the middle one, placed and rotated as the level says.
 * Subclasses add behaviour; ImageElement replaces the image handling with its own.
 */
public class DecorActor extends Group {
    /** The stage this item was built for; it is known before the item is added to it. */
    public GameStage stage;
    /** Item data of the VO's itemId, or null when the id is unknown. */
    public ItemCoreVO data;
    /** The UI and items atlas the images come from. */
    public TextureAtlas atlas;
    /** True when the single image is mirrored horizontally. */
    public boolean flipped = false;
    /**
     * The order in which these children are added sets the draw order: back, then mid, then front.
     */
    public Group backLayer = new Group();
    public Group midLayer = new Group();
    public Group frontLayer = new Group();
    /** The item's animations, filled by initAnimations; they start playing in a loop. */
    public ArrayList<AtlasAnimation> animations = new ArrayList<AtlasAnimation>();
    /** Set once the item is disposed, so late delayed callbacks leave it alone. */
    public boolean removed = false;
    /** The level VO this item was built from. */
    public MainItemVO decor;

    public DecorActor(String name, MainItemVO vo, GameStage stage) {
        setName(name);
        this.stage = stage;
        this.decor = vo;
        // When itemId is unknown this is null, and loadImages and initAnimations then add nothing.
        this.data = stage.gameData.getItemCore(vo.itemId);
        this.atlas = stage.manager.getAtlas();
        setX(vo.x);
        setY(vo.y);
        setRotation(vo.rotation);
        // This runs from the constructor, so subclass overrides of the init hooks run before the
        // subclass's own field initialisers.
        initLayers();
    }

    /**
     * Adds the layers back, mid, front (so the later ones draw on top), then the images,
     * animations, effects and states.
     */
    protected void initLayers() {
        addActor(this.backLayer);
        addActor(this.midLayer);
        addActor(this.frontLayer);
        loadImages();
        initAnimations();
        initEffects();
        initStates();
    }

    /**
     * The item's image list, or its main picture when it has none.
     */
    protected void loadImages() {
        if (this.data != null) {
            // A null or empty image list falls through to main_picture_name, placed at the origin.
            if (this.data.images != null && this.data.images.size() > 0) {
                String[] imageNames = new String[this.data.images.size()];
                float[] positions = new float[this.data.images.size() * 2];
                for (int i = 0; i < this.data.images.size(); i++) {
                    imageNames[i] = this.data.images.get(i).name;
                    positions[i * 2] = this.data.images.get(i).x;
                    positions[(i * 2) + 1] = this.data.images.get(i).y;
                }
                addImages(imageNames, positions);
                return;
            }
            addImages(new String[]{this.data.main_picture_name}, new float[]{0.0f, 0.0f});
        }
    }

    /**
     * Adds the named atlas regions to the middle layer at the x,y pairs in coords (image i at slots
     * 2i and 2i+1); names missing from the atlas are skipped. Their combined bounds set the size. A
     * decoration with a repeatableWidth repeats its images along x over that width.
     */
    protected void addImages(String[] imageNames, float[] coords) {
        // Only a DecorVO carries repeatableWidth, so elements always get clipped images.
        int repeatableWidth = 0;
        if (this.decor instanceof DecorVO) {
            repeatableWidth = ((DecorVO) this.decor).repeatableWidth;
        }
        float minx = 0.0f;
        float miny = 0.0f;
        float maxx = 0.0f;
        float maxy = 0.0f;
        boolean first = true;
        // coords must hold at least twice as many values as there are names.
        for (int i = 0; i < imageNames.length; i++) {
            AtlasRegion reg = this.atlas.findRegion(imageNames[i]);
            if (reg != null) {
                Actor img;
                if (repeatableWidth > 0) {
                    TiledImage tiled = new TiledImage(imageNames[i], reg);
                    tiled.setTileWidth(repeatableWidth);
                    img = tiled;
                } else {
                    img = new ClippedImage(imageNames[i], reg);
                }
                img.setPosition(coords[i * 2], coords[(i * 2) + 1]);
                this.midLayer.addActor(img);
                // The first image found sets all four bounds, so the bounds need not include the
                // origin. For example, images at (10,5) sized 20x10 and at (40,0) sized 10x30 span
                // 10..50 by 0..30, which gives a size of 40x30.
                if (first || img.getX() < minx) {
                    minx = img.getX();
                }
                if (first || img.getY() < miny) {
                    miny = img.getY();
                }
                if (first || img.getX() + img.getWidth() > maxx) {
                    maxx = img.getX() + img.getWidth();
                }
                if (first || img.getY() + img.getHeight() > maxy) {
                    maxy = img.getY() + img.getHeight();
                }
                first = false;
                // When no region is found, the size stays as it was. The group is not moved, so
                // the bounds' minx and miny offset stays inside the children.
                setSize(maxx - minx, maxy - miny);
            }
        }
    }

    /**
     * Mirrors a lone image horizontally; the flipped flag keeps a second call from undoing it.
     */
    public void setFlipped(boolean isFlipped) {
        // Acts only when the middle layer holds exactly one child and that child is a
        // ClippedImage; otherwise nothing changes, the flag included.
        if (isFlipped != this.flipped && this.midLayer.getChildren().size == 1 && this.midLayer.getChildren().get(0) instanceof ClippedImage) {
            this.flipped = isFlipped;
            ((ClippedImage) this.midLayer.getChildren().get(0)).region.flip(true, false);
        }
    }

    /**
     * Loads the item's animation from main_packs/W_H/anim/item_name (an atlas with frames f1..fN)
     * when that file exists, and starts it looping in the middle layer, over the images.
     */
    protected void initAnimations() {
        if (this.data != null && this.data.item_name != null) {
            // For example, on the 480x800 stage the path is main_packs/800_480/anim/ followed by
            // item_name.
            String path = "main_packs/" + Dimensions.SCREEN_SIZE[1] + "_" + Dimensions.SCREEN_SIZE[0] + "/anim/" + this.data.item_name;
            // An item without an animation file simply gets none.
            if (Gdx.files.internal(path).exists()) {
                // The atlas is loaded once and shared by every item of this kind.
                AssetManager assets = this.stage.manager.assetManager;
                if (!assets.isLoaded(path, TextureAtlas.class)) {
                    assets.load(path, TextureAtlas.class);
                    // Blocks until this atlas is loaded, so the animation can be built at once.
                    assets.finishLoadingAsset(path);
                }
                AtlasAnimation animation = new AtlasAnimation(assets.get(path, TextureAtlas.class));
                animation.playLoop();
                animation.play();
                this.animations.add(animation);
                this.midLayer.addActor(animation);
            }
        }
    }

    /**
     * Hook for item effects; a plain item has none.
     */
    protected void initEffects() {
    }

    /**
     * Hook for item states; a plain item has none.
     */
    protected void initStates() {
    }

    /**
     * Value of a configuration variable of the item (e.g. warningSize, warningX, warningY), or
     * null when it is not set.
     */
    public String getProperty(String key) {
        // data must be non-null here.
        return VariableUtils.findValue(this.data.configuration_variables, key);
    }

    /**
     * Called when the segment holding this item is released: frees what the item holds.
     */
    public void reset() {
        // Unlike release, this leaves the actor on its parent.
        dispose();
    }

    /**
     * Takes the item off its parent and frees what it holds.
     */
    public void release() {
        remove();
        dispose();
    }

    /**
     * Marks the item removed. Subclasses free their lights and effects, then call this.
     */
    public void dispose() {
        // Only sets the flag; nothing is detached or freed here.
        this.removed = true;
    }
}
