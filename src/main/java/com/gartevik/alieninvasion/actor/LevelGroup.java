/*
 * Scene group for one level. It keeps level data, elapsed time, a finished flag, a spawn counter
 * and three lists of child actors: light elements, spawned image elements and collectible bees.
 * addElement and addCollectible each record an actor in its list and also attach it as a child, so
 * the lists and the children stay in step. releaseElements tears down the light elements and drops
 * their list, after which addElement quietly does nothing. reset asks each DecorActor child to
 * reset itself.
 */
package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.gartevik.alieninvasion.actor.elements.Bee;
import com.gartevik.alieninvasion.actor.elements.DecorActor;
import com.gartevik.alieninvasion.actor.elements.ImageElement;
import com.gartevik.alieninvasion.actor.elements.LightElement;
import com.gartevik.alieninvasion.data.vo.DecorVO;
import com.gartevik.alieninvasion.data.vo.LevelVO;
import com.gartevik.alieninvasion.level.GameStage;

import java.util.ArrayList;

public final class LevelGroup extends CullingGroup {
    public float elapsed = 0.0F;
    public boolean finished = false;
    public LevelVO level;
    public int levelIndex;
    public int spawnCount = 0;

    public DecorVO decor;
    public ArrayList<ImageElement> spawnedElements;
    public ArrayList<LightElement> elements;
    public ArrayList<Bee> collectibles;

    public LevelGroup(GameStage gameStage) {
        super(gameStage);
        this.elements = new ArrayList();
        this.spawnedElements = new ArrayList();
        this.collectibles = new ArrayList();
    }

    public final void addElement(LightElement lightElement) {
        if (this.elements != null) {
            this.elements.add(lightElement);
            this.addActor(lightElement);
        }

    }

    public final void releaseElements() {
        // Once this list is nulled, a second call skips everything, and addElement's own null
        // check turns later additions into no-ops.
        if (this.elements != null) {
            for(int i = 0; i < this.elements.size(); ++i) {
                // The light is removed before the actor leaves the scene graph, and only after
                // every element is detached is the list cleared.
                this.elements.get(i).removeLight();
                this.elements.get(i).remove();
            }

            this.elements.clear();
            this.elements = null;
        }

    }

    public final void reset() {
        // items is the raw backing array of the children, which can be longer than the child
        // count. Spare slots hold null, and instanceof passes over them.
        Actor[] items = this.getChildren().items;

        for(int i = 0; i < items.length; ++i) {
            Actor actor = items[i];
            if (actor instanceof DecorActor) {
                ((DecorActor)actor).reset();
            }
        }

        // Only spawnedElements are cleared here; collectibles and elements keep their entries.
        this.spawnedElements.clear();
    }

    public final void addCollectible(Bee bee) {
        this.collectibles.add(bee);
        this.addActor(bee);
    }

}
