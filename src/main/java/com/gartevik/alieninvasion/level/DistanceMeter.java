/*
 * Lays out a HUD row from a SheepCounter placed near the top of the level and a DistanceLabel set
 * 10 scaled units above the counter's y.
 */
package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.alieninvasion.Dimensions;

public final class DistanceMeter extends Group {

	GameLevel game;
	
	private DistanceLabel distanceLabel;
	private SheepCounter statusBar;
	
	public DistanceMeter(GameLevel screen) {
		
		game = screen;
		
		distanceLabel = new DistanceLabel(game);
		
		statusBar = new SheepCounter(game);
		
		statusBar.setY(game.getHeight() - statusBar.getContentHeight() + 14*Dimensions.SCALE_H);
		distanceLabel.setY(statusBar.getY() + (10*Dimensions.SCALE_H));
		
		distanceLabel.setY(statusBar.getY() + (10*Dimensions.SCALE_H));
		
		addActor(distanceLabel);
		addActor(statusBar);
	}
	
	@Override
	public void act(float delta) {
		
		statusBar.setX(10*Dimensions.SCALE_X);
		// Set on every act so the label follows the counter's current width, starting 5 scaled
		// units past its right edge.
		distanceLabel.setX(statusBar.getX() + statusBar.getWidth() + 5*Dimensions.SCALE_X); 
		
		super.act(delta);
	}
}
