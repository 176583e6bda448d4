/*
 * Scrolls a horizontal chain of level segments (LevelGroup) for one layer, moving every segment by
 * speed times direction each frame. The constructor builds up to two segments at once through
 * spawnSegments. addSegments appends further segments empty, and act() then fills them from the
 * pending list, adding at most one decoration, one element and one light per segment per frame.
 * act() also retires or recycles the front segment once it has scrolled past zero, picks the front
 * segment, and turns distance travelled into units. Creating elements fills the public slots,
 * rocks, hazardUfos and interactables lists that other code reads, and only layer 0 creates
 * elements and lights.
 */
package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.actor.CullingGroup;
import com.gartevik.alieninvasion.actor.LevelGroup;
import com.gartevik.alieninvasion.actor.elements.AggressorElement;
import com.gartevik.alieninvasion.actor.elements.AlienShipElement;
import com.gartevik.alieninvasion.actor.elements.Bee;
import com.gartevik.alieninvasion.actor.elements.BobbingElement;
import com.gartevik.alieninvasion.actor.elements.DecorActor;
import com.gartevik.alieninvasion.actor.elements.Element13;
import com.gartevik.alieninvasion.actor.elements.Element20;
import com.gartevik.alieninvasion.actor.elements.Element21;
import com.gartevik.alieninvasion.actor.elements.ImageElement;
import com.gartevik.alieninvasion.actor.elements.LightElement;
import com.gartevik.alieninvasion.actor.elements.MovableElement;
import com.gartevik.alieninvasion.actor.elements.PlainElement;
import com.gartevik.alieninvasion.actor.elements.SwayingElement;
import com.gartevik.alieninvasion.actor.elements.SwingingObstacle;
import com.gartevik.alieninvasion.actor.elements.TimedElement;
import com.gartevik.alieninvasion.actor.elements.TreeElement;
import com.gartevik.alieninvasion.actor.elements.Ufo;
import com.gartevik.alieninvasion.data.vo.DecorVO;
import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.data.vo.LevelVO;

import java.util.ArrayList;

public final class LevelScroller extends CullingGroup {
    /**
     * Set at the end of each act() to whichever of the first two segments has the larger x;
     * frontEdge is its right edge.
     */
    Group frontSegment;
    boolean loaded = false;
    LevelVO level;
    float speed;
    /**
     * Fixed at -1 by the constructor, so segments move toward negative x; it also signs the exit
     * test in act().
     */
    float direction;
    public ArrayList<ItemSlot> slots;
    ArrayList<LevelGroup> segments;
    public ArrayList<Bee> interactables;
    public ArrayList<BobbingElement> rocks;
    public ArrayList<Ufo> hazardUfos;
    private int tick;
    private int layerIndex = 0;
    private float frontEdge;

    /**
     * Total scroll distance; act() divides it by distancePerUnit and rounds. With SCALE_Y of 1, 95
     * travelled gives round(95 / 30) = 3 units.
     */
    private float travelled = 0;
    private float distancePerUnit = 30 * Dimensions.SCALE_Y;
    public int distanceUnits = 0;

    /**
     * Segments taken out of the scrolling chain that keep moving until they are far enough left,
     * then are detached and emptied.
     */
    private ArrayList<LevelGroup> exitedSegments;


    /**
     * Counts type-4 elements made by createElement, which returns null for every one after the
     * first.
     */
    private int typeFourCount =0;




    /**
     * Number of front-segment exits since the current level began; act() compares it with a
     * segment's levelIndex to choose between retiring and recycling.
     */
    public int segmentCounter=0;

    /**
     * Item ids whose decoration or element is also wrapped in an ItemSlot and added to slots.
     */
    public int[] decorItemIds = new int[]{378, 305, 306, 330, 375, 374, 336, 304, 321, 338, 337, 322, 349, 314, 348, 340, 313, 363, 364, 365, 366, 362, 352};

    /**
     * Segments from addSegments whose contents act() is still creating; the pending flag tells
     * act() to work on them.
     */
    public ArrayList<LevelGroup> pendingSegments;
    private boolean pending = false;

    private Color debugColor = new Color(0,1,0,1);


    /**
     * Sets up the empty lists, then builds the first segments at once; numSegments is stored on
     * each segment as its levelIndex.
     */
    public LevelScroller(GameStage g, LevelVO lvl, float spd, int layerIndex, int numSegments) {
        super(g);
        this.level = lvl;
        this.speed = spd;
        this.layerIndex = layerIndex;
        this.direction = -1f;
        this.slots = new ArrayList<>();
        segments = new ArrayList<LevelGroup>();
        this.interactables = new ArrayList<>();
        this.rocks = new ArrayList<>();
        this.hazardUfos = new ArrayList<>();
        this.exitedSegments = new ArrayList<>();
        this.pendingSegments = new ArrayList<>();

        spawnSegments(lvl, numSegments);


    }

    /**
     * Start delay last given to a rock, 0.8 times that rock's index.
     */
    public float spacing = 0;


    @Override
    public final void act(float dt) {

        if (pending) {

            // fill pending segments one decoration, element and light per frame
            for (int u = this.pendingSegments.size()-1; u >= 0; u--) {


                LevelGroup s = this.pendingSegments.get(u);
                // Cleared for each segment; any of the three lists still having an entry at index
                // spawnCount sets it back to true.
                pending = false;

                // spawnCount is one cursor shared by the decoration, element and light lists, so
                // each pass adds at most one of each to this segment.
                int i = s.spawnCount;
                if (i < s.level.decorations.size()) {

                    pending = true;

                    DecorVO dvo = s.level.decorations.get(i);

                    // Decorations for other layers are skipped but still use up a pass.
                    if (dvo.layaerIndex == layerIndex) {

                        // These two item ids produce no actor; the data is stored on the segment
                        // as its decor.
                        if (dvo.itemId == 323 || dvo.itemId == 371) {
                            s.decor = dvo;

                        } else {

                            DecorActor dd = new DecorActor("decor", dvo, game);

                            int itemId = dvo.itemId;
                            // Decorations whose item id is in decorItemIds also get an ItemSlot.
                            for (int d = 0; d < decorItemIds.length; d++) {

                                if (itemId == decorItemIds[d]) {


                                    ItemSlot sl = new ItemSlot(dd);
                                    sl.setItemId(itemId);
                                    if (!slots.contains(sl)) {
                                        slots.add(sl);
                                    }
                                }

                            }

                            s.addActor(dd);
                        }
                    }
                }
                // Elements and lights are created only for layer 0.
                if (layerIndex == 0) {
                    if (i < s.level.elements.size()) {
                        pending = true;
                        ElementVO vo = s.level.elements.get(i);

                        // createElement returns null for type 7 and for every type-4 item after
                        // the first, and then nothing is added.
                        ImageElement e = createElement(vo, segments.get(0));
                        if (e != null) {

                            int itemId = vo.itemId;

                            // These casts hold only if createElement builds item 378 as a
                            // BobbingElement and item 372 as a Ufo; otherwise they throw
                            // ClassCastException.
                            if (itemId == 378) {
                                this.rocks.add((BobbingElement) e);
                            }
                            if (itemId == 372) {
                                this.hazardUfos.add((Ufo) e);
                            }
                            for (int d = 0; d < decorItemIds.length; d++) {

                                if (itemId == decorItemIds[d]) {
                                    ItemSlot sl = new ItemSlot(e);
                                    sl.setItemId(itemId);
                                    if (!slots.contains(sl)) {
                                        slots.add(sl);
                                    }
                                }

                            }

                            // Recorded so that they can be raised to the top of the child order
                            // once the segment is complete.
                            s.spawnedElements.add(e);
                            s.addActor(e);
                        }

                    }

                    if (i < s.level.lights.size()) {
                        pending = true;
                        s.addElement(new LightElement(s.level.lights.get(i), game));
                    }

                }

                // Advances the shared cursor for the next pass.
                s.spawnCount++;
                // None of the three lists had an entry at this index, so the segment is complete.
                if (!pending) {
                    s.finished = true;
                    for (int j = 0; j < s.spawnedElements.size(); j++) {
                        // Moving each spawned element to the last child index in turn keeps their
                        // order and draws them above the decorations and lights.
                        s.spawnedElements.get(j).setZIndex(s.getChildren().size - 1);
                    }
                    // Width is the distance between the level's borders; borders at -100 and 900
                    // give 1000.
                    s.setWidth(Math.abs(s.level.levelConfig.rightBorderPos - s.level.levelConfig.leftBorderPos));
                    // stagger the rocks' start delays
                    for (int j = 0; j < this.rocks.size(); j++) {

                        // The delays run over every rock the layer has collected, not only this
                        // segment's; the third rock gets 1.6.
                        spacing = 0.8f * j;
                        this.rocks.get(j).startAfterDelay(spacing);


                    }


                    // Puts the finished segment behind this group's other children.
                    s.setZIndex(0);
                    pendingSegments.remove(u);

                    // Re-chains every segment after the first so that it begins exactly at the
                    // right edge of the one before it.
                    for (int j = 0; j < segments.size(); j++) {
                        LevelGroup ss = segments.get(j);

                        if (j != 0) {
                            ss.setX(segments.get(j - 1).getX() + segments.get(j - 1).getWidth());
                        }

                    }

                }

                pending =  true;
            }

        }


        // Exited segments move at the same rate as the live ones, so they slide off rather than
        // vanish.
        for (int j = 0; j < exitedSegments.size(); j++) {
            exitedSegments.get(j).setX(exitedSegments.get(j).getX() + speed * dt * direction);
        }
        for (int j = 0; j < segments.size(); j++) {
            segments.get(j).setX(segments.get(j).getX() + speed * dt * direction);
        }

        // the front segment has scrolled out: retire it or recycle it to the back
        if ((segments.get(0).getX() - segments.get(0).getWidth() * direction) * direction >= 0) {

            // Reached when -(x + width) >= 0 with direction -1, that is, when the front segment's
            // right edge is at or left of zero; x of -1000 with width 1000 just qualifies.
            segmentCounter++;

            // A segment is retired once the counter reaches its levelIndex, or as soon as it
            // belongs to a level other than the current one. With levelIndex 3 and the counter
            // starting at 1, the first exit recycles the segment and the second retires it.
            if (segments.get(0).levelIndex <= segmentCounter || segments.get(0).level.levelId != level.levelId) {

                LevelGroup s = segments.remove(0);

                exitedSegments.add(s);


                segments.trimToSize();

                // On layer 0, ambience is scheduled when the new front segment is the last one or
                // is followed by another level. The delay is that segment's width divided by
                // speed, the time it takes to scroll across. The cast requires the stage to be a
                // GameLevel, and at least one segment must remain.
                if ((segments.size() < 2 || segments.get(0).level.levelId != segments.get(1).level.levelId) && layerIndex == 0) {

                    ((GameLevel) game).scheduleAmbience(segments.get(0).getWidth() / speed);

                }
                // Moving on to the next level restarts the counter at 1 and makes that level
                // current.
                if (segments.get(0).level.levelId != level.levelId) {
                    segmentCounter = 1;
                    this.level = segments.get(0).level;

                    // Other layers cut their segments of the new level to the elapsed time stored
                    // on the front segment when it was added.
                    if (layerIndex != 0) {
                        this.trimSegments(segments.get(0).elapsed, this.level);
                        return;
                    }

                }


                // Returning here skips, for this frame, the release of exited segments, the
                // front-edge and distance updates and super.act(dt).
                return;
            }

            // drop the segment's collectibles and move it behind the last segment
            LevelGroup s = segments.remove(0);

            // Collectibles are removed before the segment is reused, so they do not come around
            // again.
            for (int j = 0; j < s.collectibles.size(); j++) {
                s.collectibles.get(j).remove();
            }

            s.collectibles.clear();

            // The recycled segment goes right after the current last segment, which keeps the
            // chain contiguous.
            LevelGroup lg = segments.get(segments.size() - 1);
            s.setX(lg.getX() + lg.getWidth());

            segments.add(s);

        }

        if (exitedSegments.size() > 0) {
            // Released once x + 1.2 × width < 0; x of -1250 with width 1000 gives -50. Only the
            // oldest exited segment is checked each frame.
            if ((exitedSegments.get(0).getX() + exitedSegments.get(0).getWidth() * 1.2) < 0) {
                // can remove segment

                LevelGroup s = exitedSegments.remove(0);

                // Detaches the group and empties it; the same sequence is used in reset().
                s.remove();
                s.reset();
                s.releaseElements();
                s.clear();

            }
        }

        // find the child farthest to the right
        if (this.segments.size() > 1) {
            Group left = this.segments.get(0);
            Group right = this.segments.get(1);

            // Keeps the first segment only when its x is strictly greater than the second's; on a
            // tie or a smaller x the second is chosen.
            if (left == null || (right != null && !(left.getX() > right.getX()))) {
                left = right;
            }

            this.frontSegment = left;
        } else {
            this.frontSegment = this.segments.get(0);
        }
        // Right edge of the front segment in this group's coordinates.
        this.frontEdge = this.frontSegment.getX() + this.frontSegment.getWidth();

        // Accumulates unsigned distance, so direction does not affect it.
        this.travelled += speed * dt;
        this.distanceUnits = Math.round(travelled / distancePerUnit);

        // Children act only after all segment positions for this frame have been moved.
        super.act(dt);
    }

    /**
     * Builds segments and all their contents in one call, unlike addSegments. Each segment stores
     * numSegments as its levelIndex, which act() uses as its exit count.
     */
    private void spawnSegments(LevelVO lvl, int numSegments) {
        this.level = lvl;

        segmentCounter = 1;

        // Caps the count at two: numSegments 5 builds 2, 1 builds 1, and 0 or less builds none.
        int count = numSegments >= 2 ? 2 : numSegments;



        for (int i = 0; i < count; i++) {
            LevelGroup t = new LevelGroup(game);
            t.level = lvl;
            t.levelIndex = numSegments;
            t.setName(layerIndex + "" + i + "  " + lvl.levelName);

            for (int j = 0; j < lvl.decorations.size(); j++) {

                DecorVO d = lvl.decorations.get(j);

                if (d.layaerIndex != layerIndex) {
                    continue;
                }

                if (d.itemId == 323  || d.itemId == 371) {
                    t.decor = d;

                } else {
                    DecorActor dd = new DecorActor("decor", d, game);

                    int itemId = d.itemId;
                    for (int k = 0; k < decorItemIds.length; k++) {

                        if (itemId == decorItemIds[k]) {

                            ItemSlot s = new ItemSlot(dd);
                            s.setItemId(itemId);
                            if (!slots.contains(s)) {
                                slots.add(s);
                            }
                        }

                    }

                    t.addActor(dd);
                }
            }


            if (layerIndex == 0) {

                for (int j = 0; j < lvl.elements.size(); j++) {

                    ElementVO vo = lvl.elements.get(j);
                    // Elements are named after this new segment's child count when their name is
                    // empty.
                    ImageElement e = createElement(vo, t);
                    if (e == null) {
                        continue;
                    }

                    int itemId = vo.itemId;

                    if (itemId == 378) {
                        this.rocks.add((BobbingElement) e);
                    }
                    if (itemId == 372) {
                        this.hazardUfos.add((Ufo) e);
                    }

                    for (int k = 0; k < decorItemIds.length; k++) {

                        if (itemId == decorItemIds[k]) {

                            ItemSlot s = new ItemSlot(e);
                            s.setItemId(itemId);
                            if (!slots.contains(s)) {
                                slots.add(s);
                            }
                        }

                    }

                    t.addActor(e);
                }


                // stagger the rocks' start delays
                for (int j = 0; j < rocks.size(); j++) {
                    // Called again for every rock collected so far, including rocks from earlier
                    // segments.
                    spacing = 0.8f * j;
                    rocks.get(j).startAfterDelay(spacing);
                }

                // lights
                for (int j = 0; j < lvl.lights.size(); j++) {
                    LightElement le = new LightElement(lvl.lights.get(j), game);
                    t.addElement(le);
                }
            }


            t.setWidth(Math.abs(lvl.levelConfig.rightBorderPos - lvl.levelConfig.leftBorderPos));

            if (segments.size() == 0) {
                // The first segment starts at the level's left border, since segments.size() is 0
                // and the width term adds nothing; later segments start at the previous segment's
                // right edge.
                t.setX(t.getX() + t.getWidth() * segments.size() + lvl.levelConfig.leftBorderPos);
            } else {
                LevelGroup lg = segments.get(segments.size() - 1);
                t.setX(lg.getX() + lg.getWidth());
            }

            segments.add(t);
            this.addActor(t);
        }

    }

    /**
     * Maps the item's type from gameData to an element class, with ImageElement as the default. It
     * returns null for type 7 and for type-4 items after the first. An empty name becomes
     * "element" plus the segment's current child count, for example element12.
     */
    private ImageElement createElement(ElementVO vo, LevelGroup t) {

        ImageElement e = null;

        if (vo.name.equalsIgnoreCase("")) {
            vo.name = "element" +  t.getChildren().size;
        }

        switch (game.gameData.getItem(vo.itemId).type) {


            case 1:
                e = new SwayingElement(vo, game);
                break;
            case 4:
                e = new SwingingObstacle(vo, game);
                // Incremented even for items that are dropped later, so the count keeps growing.
                typeFourCount++;
                break;
            case 5:
                e = new MovableElement(vo, game);
                break;
            case 6:
                e = new PlainElement(vo, game);
                break;
            case 7: {
                e = null;

                break;
            }
            case 10:
                e = new BobbingElement(vo, game);
                break;
            case 8:
                e = new AggressorElement(vo, game);
                break;
            case 9:
                System.out.println("aaa");
                e = new Ufo(vo, game);
                break;
            case 13:
                e = new Element13(vo, game);
                break;
            case 20:
                e = new Element20(vo, game);
                break;
            case 21:
                new Element21(vo, game);
                // shown as a plain element
                e = new PlainElement(vo, game);
                break;
            case 23:{
                e = new Bee(vo, game);
                // Bees are registered as interactable when they are created, before any segment
                // holds them.
                interactables.add((Bee) e);

                break;

            }

            case 24: {
                e = new AlienShipElement(vo, game);
                break;
            }
            case 19:
                e = new TimedElement(vo, game);
                break;
            case 22:
                e = new TreeElement(vo, game);
                break;
            default:
                e = new ImageElement(vo, game);
        }

        // only the first element of type 4 is used
        if (game.gameData.getItem(vo.itemId).type == 4 && typeFourCount > 1) {

            // The counter was already incremented, so the second type-4 item sees 2 and is
            // dropped, as is every later one.
            return null;
        }

        return e;
    }

    /**
     * Appends up to two empty segments of lvl after the current last one and marks them pending;
     * act() creates their contents one index per frame. elapsed is kept on each segment for
     * trimSegments.
     */
    public final void addSegments(LevelVO lvl, int numSegments, float elapsed) {

        int count = numSegments >= 2 ? 2 : numSegments;

        for (int i = 0; i < count; i++) {
            LevelGroup t = new LevelGroup(game);
            t.level = lvl;
            t.levelIndex = numSegments;
            t.elapsed = elapsed;
            t.setName(layerIndex + "" + i + "  " + lvl.levelName);

            // Width is set now, before any content exists, so the chain positions are correct at
            // once.
            t.setWidth(Math.abs(lvl.levelConfig.rightBorderPos - lvl.levelConfig.leftBorderPos));

            if (segments.size() == 0) {
                // With no segments yet, the new segment starts at the level's left border.
                t.setX(t.getX() + lvl.levelConfig.leftBorderPos);
            } else {
                LevelGroup lg = segments.get(segments.size() - 1);
                t.setX(lg.getX() + lg.getWidth());
            }

            // contents are filled in over the next frames by act()
            pendingSegments.add(t);
            // The segment joins the scrolling chain at once, so it moves while it is still being
            // filled.
            segments.add(t);
            this.addActor(t);

            pending = true;
            tick = 0;

        }
        loaded = true;
    }

    public final boolean hasRoom() {
        // Counts the scrolling chain, which includes pending segments; exited segments are not
        // counted.
        return this.segments.size() < 3;
    }

    /**
     * Cuts every segment of lvl to width sX = (elapsed - 0.15) × speed and removes children at or
     * beyond that x. Segments after the first are re-chained. With elapsed 2.15 and speed 100, sX
     * is 200: a child at x 250 is removed and the segment becomes 200 wide.
     */
    public final void trimSegments(float elapsed, LevelVO lvl) {


        float sX = (float) (elapsed - 0.15) * speed;

        for (int k = 0; k < segments.size(); k++) {
            LevelGroup gg = segments.get(k);

            if (gg.level.levelId == lvl.levelId) {


                // Iterates from the end so that removing a child does not skip the next one.
                for (int j = gg.getChildren().size - 1; j >= 0; j--) {

                    Actor a = gg.getChildren().items[j];
                    if (a.getX() >= sX) {
                        a.remove();
                    }

                }


                gg.setWidth(sX);
                gg.findActor("BBAA");

                if (k != 0) {
                    gg.setX(segments.get(k - 1).getX() + segments.get(k - 1).getWidth());
                }
            } else {

                if (k != 0) {
                    gg.setX(segments.get(k - 1).getX() + segments.get(k - 1).getWidth());
                }
            }
        }
    }

    /**
     * Creates a bee with item id 308 and adds it as a collectible and an interactable. It goes to
     * the first segment if that segment reaches far enough past the screen's right edge, otherwise
     * to the second segment when there is one. Returns true even when neither segment takes it.
     */
    public final boolean addSheepik() {

        ElementVO vo = new ElementVO("sheepik");
        vo.itemId = 308;
        Bee e = new Bee(vo, game);

        // spawn in the current segment if it reaches far enough past the screen's right edge,
        // otherwise spawn it in the next segment

        if (this.segments.get(0).getX() + this.segments.get(0).getWidth() + e.getWidth() + 250 * Dimensions.SCALE_X > game.getWidth()) {

            // Converts the screen's right edge to the segment's local x; a screen width of 800
            // with the segment at x -300 gives 1100.
            e.setX(game.getWidth() - this.segments.get(0).getX());
            e.setY(60 * Dimensions.SCALE_H);

            segments.get(0).addCollectible(e);
            this.interactables.add(e);

        } else {
            // spawn in the next set
            if (this.segments.size() > 1) {

                // Same conversion for the second segment, plus 200 scaled units further right.
                e.setX(game.getWidth() - this.segments.get(1).getX() + 200 * Dimensions.SCALE_X);
                e.setY(60 * Dimensions.SCALE_H);
                segments.get(1).addCollectible(e);
                this.interactables.add(e);
            }
        }

        return true;

    }

    /**
     * Detaches and empties every exited, scrolling and pending segment. It then removes this
     * group's children and clears rocks, interactables and hazardUfos.
     */
    public final void reset() {
        for (int i = 0; i < this.exitedSegments.size(); i++) {
            LevelGroup g = this.exitedSegments.get(i);
            g.remove();
            g.reset();
            g.releaseElements();
            g.clear();
        }

        this.exitedSegments.clear();

        for (int i = 0; i < segments.size(); i++) {
            LevelGroup g = this.segments.get(i);
            g.remove();
            g.reset();
            g.releaseElements();
            g.clear();
        }
        this.segments.clear();


        for (int i = 0; i < this.pendingSegments.size(); i++) {
            LevelGroup g = this.pendingSegments.get(i);
            g.remove();
            g.reset();
            g.releaseElements();
            g.clear();
        }
        this.pendingSegments.clear();
        // Stops act() from filling segments that have just been released.
        pending = false;
        this.clear();
        rocks.clear();
        this.interactables.clear();
        hazardUfos.clear();
    }


}
