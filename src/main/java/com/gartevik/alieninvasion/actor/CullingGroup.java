/*
 * Draws only the visible children whose horizontal span is near the stage width; vertical position
 * is not checked.
 */
package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.gartevik.alieninvasion.level.GameStage;

/**
 * A culling group. It will only draw objects that are on the screen.
 * 
 */
public class CullingGroup extends Group {

	protected GameStage	game;

	public CullingGroup (GameStage game) {
		super();
		this.game = game;
	}

	@Override
	protected void drawChildren(Batch batch, float parentAlpha) {

		parentAlpha *= getColor().a;
		SnapshotArray<Actor> children = getChildren();
		// begin and end give a snapshot, so children added or removed while drawing do not disturb
		// this loop.
		Actor[] actors = children.begin();
		for (int i = 0, n = children.size; i < n; i++) {
			Actor actor = actors[i];
			if (!actor.isVisible())
				continue;
			// A child is skipped when its right edge, widened by 20%, is left of 0; with width 100
			// and group x 0, a child at -130 is skipped (-130 + 120 < 0) but one at -110 is drawn.
			if (getX() + actor.getX() + actor.getWidth() * 1.2 < 0 || getX() + actor.getX() - actor.getWidth() > game.getWidth())
				continue;
			actor.draw(batch, parentAlpha);
		}
		batch.flush();

		children.end();

	}
}
