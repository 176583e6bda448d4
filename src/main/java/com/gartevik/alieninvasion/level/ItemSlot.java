/*
 * A scene-graph group that pairs one actor with an item id, so callers can look the actor up by
 * id. Each constructor fills only one of the two actor fields and leaves the other null.
 */
package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.alieninvasion.actor.elements.DecorActor;
import com.gartevik.alieninvasion.actor.elements.ImageElement;

public final class ItemSlot extends Group {
    private ImageElement element;
    private DecorActor decor;
    private int itemId;
    public boolean highlighted = false;
    public ItemSlot(ImageElement e) {
        super();
        this.element = e;
    }

    public ItemSlot(DecorActor d) {
        super();
        this.decor = d;
    }

    public final ImageElement getElement() {
        return this.element;
    }
    public final DecorActor getDecor() {
        return this.decor;
    }

    public final void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public final int getItemId() {
        return this.itemId;
    }



    @Override
    public final String toString() {
        return "item id " + this.itemId;
    }

    /**
     * Prefers the decor actor and falls back to the image element; returning an ImageElement as a
     * DecorActor means ImageElement is a DecorActor subtype.
     */
    public final DecorActor getItemActor() {
        if (this.decor != null) {
            return this.decor;
        }

        return this.element;
    }

}
