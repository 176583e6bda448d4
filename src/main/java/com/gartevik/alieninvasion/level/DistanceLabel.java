package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.manager.FontCache;

public final class DistanceLabel extends Group {

	GameLevel game;
	
	private LabelStyle labelStyle;
	
	private Label label;
	
	public DistanceLabel(GameLevel screen) {
		super();
		
		game = screen;

		labelStyle = new LabelStyle();
		labelStyle.font = FontCache.getInstance().getFont("sfair");
		// scale adds to the font's current scale; the cache returns a new font on each call, so
		// only this label's font shrinks.
		labelStyle.font.getData().scale(-0.4f/Dimensions.SCALE_Y);
		labelStyle.fontColor = Color.WHITE;
		
		label = new Label(String.valueOf(game.getDistance()), labelStyle);
		addActor(label);
	}
	
	@Override
	public void act(float delta) {
		
		// The text is rebuilt every frame. Width is copied from the text bounds because the
		// group's width does not follow its label.
		label.setText(new StringBuilder().append(game.getDistance()).append("m").toString());
		
		setWidth(label.getPrefWidth());

		super.act(delta);
	}
}
