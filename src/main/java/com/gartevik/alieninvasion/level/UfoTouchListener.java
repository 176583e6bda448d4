/*
 * Turns touches into the craft's lift flags: touchDown sets touching, which act reads as a
 * constant upward velocity, and returns true so this listener also gets the matching touchUp that
 * clears it.
 */
package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class UfoTouchListener extends InputListener {

	final Ufo owner;

	UfoTouchListener(Ufo owner) {this.owner = owner;}

	@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		owner.touching = true;
		owner.touchReleased = false;

		return true;
	}

	@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		owner.touchReleased = true;
		owner.touching = false;
	}

}
