/*
 * Shows the level's combo count as text such as 3X in the combo font; the count is read once, when
 * the group is built.
 */
package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.level.GameLevel;
import com.gartevik.alieninvasion.manager.FontCache;

public final class ComboLabel extends Group {

	private Label		label;

	private GameLevel	game;

	public ComboLabel(GameLevel game) {
		this.game = game;

		LabelStyle style = new LabelStyle();

		style.font = FontCache.getInstance().getFont("combofont");
		// scale adds the amount to the font data's current scale, so a scale of 1 with SCALE_Y 1
		// becomes 1.7.
		style.font.getData().scale(0.7f * Dimensions.SCALE_Y);

		style.fontColor = Color.WHITE;

		label = new Label(this.game.comboLevel + "X", style);
		// Moving by a quarter of the preferred size puts the label down and left of the group's
		// origin.
		label.setX(-label.getPrefWidth() / 4);
		label.setY(-label.getPrefHeight() / 4);
		addActor(label);
	}

}
