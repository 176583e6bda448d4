/*
 * Element actor that adds nothing of its own: the constructor passes the VO and stage to
 * ImageElement, which builds everything.
 */
package com.gartevik.alieninvasion.actor.elements;

import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.level.GameStage;

/**
 * Element of item type 13: an ImageElement with no behaviour beyond its base class.
 */
public final class Element13 extends ImageElement {

    public Element13(ElementVO vo, GameStage stage) {
        super(vo, stage);
    }
}
