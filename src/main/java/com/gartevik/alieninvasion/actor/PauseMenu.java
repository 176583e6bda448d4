/*
 * Builds the in-game pause overlay: a dark backdrop, a side panel that slides in from the left, a
 * centred row of menu, restart and sound buttons under a title, and a play button below them. show
 * and hide run the enter and leave animations. Both check the shown flag, so a repeated call does
 * nothing. hide also resumes the game. Each button's listener holds this menu: restart hides the
 * menu and then restarts the level, the sound button flips the sound setting, and exitToMenu
 * defers its work to the next frame.
 */
package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.actor.ui.BackgroundImage;
import com.gartevik.alieninvasion.actor.ui.NamedImageButton;
import com.gartevik.alieninvasion.level.GameLevel;
import com.gartevik.alieninvasion.manager.FontCache;

/**
 * The game pause menu
 * 
 */
public final class PauseMenu extends Group {

	private BackgroundImage		darkBg, menuPanel;
	private Label							titleLabel;
	private NamedImageButton	toMenuButton, restartButton, pauseButton;
	private ImageButton				soundButton;
	private Group							container;
	private InputListener			touchListener;
	private boolean						shown;

	GameLevel									game;

	public PauseMenu(final GameLevel game) {

		setTouchable(Touchable.enabled);
		this.game = game;

		container = new Group();

		// background
		darkBg = BackgroundImage.createBackground(game.manager.getPatch("darkenBg"), game.getWidth(),
				game.getHeight());
		darkBg.setKeepBlending();
		darkBg.centerOnScreen();
		addActor(darkBg);
		darkBg.getColor().a = 0.0f;
		// menu
		System.out.println(game.getWidth());
		// The panel starts one width off the left edge and transparent; show slides it to x 0
		// while fading it in.
		menuPanel = BackgroundImage.createBackground(game.manager.getPatch("leftMenu"), 250
				* Dimensions.SCALE_Y, game.getHeight());
		menuPanel.setKeepBlending();
		menuPanel.setX(-menuPanel.getWidth());
		menuPanel.setY(0);
		addActor(menuPanel);
		menuPanel.getColor().a = 0.0f;

		// buttons
		toMenuButton = new NamedImageButton("btn", game.manager.getRegion("toMenu"));
		restartButton = new NamedImageButton("btn", game.manager.getRegion("restartLvl"));
		ImageButtonStyle style = new ImageButtonStyle();
		// up shows the current sound state, while down and checked show the other, so the icon
		// flips when the button is pressed or checked.
		if (game.gameData.prefs.soundOn) {
			style.up = new TextureRegionDrawable(game.manager.getRegion("sound"));
			style.down = new TextureRegionDrawable(game.manager.getRegion("noSound"));
			style.checked = new TextureRegionDrawable(game.manager.getRegion("noSound"));
		} else {
			style.up = new TextureRegionDrawable(game.manager.getRegion("noSound"));
			style.down = new TextureRegionDrawable(game.manager.getRegion("sound"));
			style.checked = new TextureRegionDrawable(game.manager.getRegion("sound"));
		}
		soundButton = new ImageButton(style);
		pauseButton = new NamedImageButton("btn", game.manager.getRegion("pausePlay"));

		// container
		container.setWidth(menuPanel.getWidth());
		container.setHeight(65 * Dimensions.SCALE_VERTICAL);
		container.setOriginX(0);
		container.setOriginY(0);
		// The container's x is the panel's centre plus 5 scaled units. Its children are placed
		// around their own x 0, so the row and the title are centred on that point.
		container.setX((menuPanel.getWidth() / 2) + (5 * Dimensions.SCALE_Y));
		container.setY(game.getHeight() - 180 * Dimensions.SCALE_VERTICAL);

		// positions
		soundButton.setY(0);
		restartButton.setY(0);
		toMenuButton.setY(0);
		// Places the play button 68 scaled units below the container's bottom, centred on the
		// panel.
		pauseButton.setY(container.getY() - (68 * Dimensions.SCALE_VERTICAL) - pauseButton.getHeight());
		pauseButton.setX((menuPanel.getWidth() / 2) - pauseButton.getWidth() / 2);
		restartButton.setX(0 - (restartButton.getWidth() / 2));
		// The restart button is centred on the container's x 0; the other two sit 32 scaled units
		// to its left and right.
		toMenuButton.setX(restartButton.getX() - Dimensions.SCALE_Y * 32 - toMenuButton.getWidth());
		soundButton.setX(restartButton.getX() + restartButton.getWidth() + Dimensions.SCALE_Y * 32);

		// labels
		titleLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("0", new Label.LabelStyle(FontCache
				.getInstance().getFont("default"), Color.WHITE));
		titleLabel.setName("txt");
		titleLabel.setFontScale(20 * Dimensions.SCALE_H / titleLabel.getStyle().font.getLineHeight());
		titleLabel.setText("Aliens vs Sheep");
		titleLabel.setX(Dimensions.SCALE_Y * 0.0f - titleLabel.getPrefWidth() / 2);
		titleLabel.setY(130 * Dimensions.SCALE_VERTICAL);

		container.addActor(titleLabel);

		// actor scales
		pauseButton.getColor().a = 0;
		pauseButton.setScaleX(0);
		pauseButton.setScaleY(0);
		// Transform must be on for the button's scale actions to change how it is drawn.
		pauseButton.setTransform(true);

		// The container stays hidden, at zero alpha and zero scale, until show pops it in.
		container.getColor().a = 0;
		container.setScaleX(0);
		container.setScaleY(0);

		container.addActor(toMenuButton);
		container.addActor(restartButton);
		container.addActor(soundButton);

		// listeners
		touchListener = new SoundToggleListener(this);
		soundButton.addListener(touchListener);

		addActor(container);
		addActor(pauseButton);

		restartButton.addListener(new HideMenuListener(this));
		pauseButton.addListener(new DismissListener(this));

		toMenuButton.addListener(new ActivateListener(this));
	}

	/**
	 * Restart the level
	 */
	public final void restartGame() {
		// Does nothing once the game is over.
		if (!game.gameOver) {
			game.restartLevel();
		}
	}

	/**
	 * Posts a runnable to be run on the next frame.
	 */
	public final void exitToMenu() {
		// Posting runs CollectRunnable before the next frame instead of during input handling.
		Gdx.app.postRunnable(new CollectRunnable(this));
	}

	/**
	 * Show pause menu
	 */
	public final void show() {
		if (!this.shown) {

			this.shown = true;

			// hide only zeroes the play button's alpha, so its scale is reset here as well before
			// the pop restarts from nothing.
			pauseButton.getColor().a = 0;
			pauseButton.setScaleX(0);
			pauseButton.setScaleY(0);

			setTouchable(Touchable.enabled);

			AlphaAction actAlpha = Actions.fadeIn(0.2f, Interpolation.exp10Out);
			darkBg.addAction(actAlpha);

			AlphaAction actAlpha2 = Actions.fadeIn(0.2f, Interpolation.exp10Out);
			MoveToAction actMove = Actions.moveTo(0, 0, 0.3f);
			menuPanel.addAction(actAlpha2);
			menuPanel.addAction(actMove);

			// Scaling from 0 to 0 over 0.1 s acts as a delay. Both sequences wait 0.1 s, then the
			// button fades in over 0.15 s while growing to 1.2, and settles to 1 over 0.05 s.
			ScaleToAction fadeDelay = Actions.scaleTo(0f, 0f, 0.1f);
			ScaleToAction popDelay = Actions.scaleTo(0f, 0f, 0.1f);
			AlphaAction buttonFadeIn = Actions.fadeIn(0.15f);
			ScaleToAction popGrow = Actions.scaleTo(1.2f, 1.2f, 0.15f);
			ScaleToAction popSettle = Actions.scaleTo(1f, 1f, 0.05f);

			SequenceAction fadeSequence = Actions.sequence(fadeDelay, buttonFadeIn);
			SequenceAction popSequence = Actions.sequence(popDelay, popGrow, popSettle);
			pauseButton.addAction(fadeSequence);
			pauseButton.addAction(popSequence);

			AlphaAction containerFadeIn = Actions.fadeIn(0.15f);
			// The container gets the same pop without the delay, so it appears before the play
			// button.
			SequenceAction containerPop = Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.15f),
					Actions.scaleTo(1f, 1f, 0.05f));
			container.addAction(containerFadeIn);
			container.addAction(containerPop);

			titleLabel.setText("Aliens vs Sheep");
			titleLabel.setX(Dimensions.SCALE_Y * 0.0f - titleLabel.getPrefWidth() / 2);
			titleLabel.setY(130 * Dimensions.SCALE_VERTICAL);

			if (game.gameData.prefs.soundOn)
				game.gameData.sounds.play("menuslide");
		}
	}

	/**
	 * Hiding animation and resume the game
	 */
	public final void hide() {
		if (this.shown) {
			this.shown = false;
			// Disabling touch on the group stops its children from taking input while they animate
			// out.
			setTouchable(Touchable.disabled);
			AlphaAction actAlpha = Actions.fadeOut(0.2f, Interpolation.exp10Out);
			darkBg.addAction(actAlpha);

			AlphaAction actAlpha2 = Actions.fadeOut(0.2f, Interpolation.exp10Out);
			MoveToAction actMove = Actions.moveTo(-menuPanel.getWidth(), 0, .3f);
			menuPanel.addAction(actMove);
			menuPanel.addAction(actAlpha2);

			ScaleToAction containerShrink = Actions.scaleTo(0f, 0f, 0.1f);
			container.addAction(containerShrink);
			pauseButton.getColor().a = 0;
			if (game.gameData.prefs.soundOn)
				game.gameData.sounds.play("menuout");
			// The game resumes at once, without waiting for the 0.3 s slide-out to finish.
			game.resumeGame();
		}
	}

}
