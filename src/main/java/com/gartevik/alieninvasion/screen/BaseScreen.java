package com.gartevik.alieninvasion.screen;

import com.badlogic.gdx.Gdx;
import com.gartevik.alieninvasion.AlienInvasionGame;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.level.GameStage;
import com.gartevik.alieninvasion.manager.SessionManager;

/**
 * BaseScreen defines an interface common to all screens in the game.
 * 
 */
public abstract class BaseScreen {

    /**
     * Parent AlienInvasionGame that instantiates the class.
     */
    public AlienInvasionGame	game;

    /**
     * SessionManager for the <i>game</i> parent
     */
    public SessionManager		manager;

    /**
     * Main stage this screen should draw
     */
    public GameStage			stage;

    /**
     * Determines whether the game should be rendered or not
     */
    public boolean				paused	= false;

    /**
     * Create a basescreen with a parent
     * 
     * @param game
     *        Parent AlienInvasionGame
     */
    public BaseScreen(final AlienInvasionGame game) {

        stage = null;
        paused = false;

        this.game = game;

        /*
         * Copy a reference to the global SessionManager so stages can reach assets
         */
        if (game.sessionManager != null) {
            // manager stays null when no session exists yet, as on the loading screen.
            manager = game.sessionManager;
        }

        /*
         * Setup Various SCALE variables for scaling.
         */

        Dimensions.SCALE_H = Dimensions.SCREEN_SIZE[0] / 480f;
        // Width ratio against 800, e.g. 1280 / 800 = 1.6.
        Dimensions.SCALE_X = Dimensions.SCREEN_SIZE[1] / 800f;

        // For 480 the formula would also give 1. Both branches agree.
        if (Dimensions.SCREEN_SIZE[0] != 480) {

            Dimensions.SCALE_Y = Dimensions.SCREEN_SIZE[0] / 480f;
            Dimensions.SCALE_UNIFORM = Dimensions.SCREEN_SIZE[0] / 480f;

        } else {

            Dimensions.SCALE_Y = 1f;
            Dimensions.SCALE_UNIFORM = 1f;
        }

        // The width and vertical scales read elsewhere are the X and Y scales.
        Dimensions.SCALE_W = Dimensions.SCALE_X;
        Dimensions.SCALE_VERTICAL = Dimensions.SCALE_Y;

    }

    /**
     * Override me when you create screens, setup actors and stages on this screen
     */
    protected void setupStages() {

        // The default layout handles only heights 320 and 480. Subclasses override this for
        // others.
        if (Dimensions.SCREEN_SIZE[0] == 320) {
            stage = new GameStage(480f, 320f, game);

        } else if (Dimensions.SCREEN_SIZE[0] == 480) {
            stage = new GameStage(800f, 480f, game);

        }

        // With the default setup the stage receives input directly.
        Gdx.input.setInputProcessor(stage);
    }

    /**
     * Stop rendering this screen (if no stage has focus etc)
     */
    public abstract void pause();

    /**
     * Resume rendering this screen, and (on force) restore any popup screen/stages to it's previous state
     * 
     * @param force
     *        Force stages to restore themselves on top of this screen
     */
    public abstract void resume(final boolean force);

    /**
     * Free up any resources held by this screen
     */
    public abstract void dispose();

    /**
     * Render this screen
     * 
     * @param delta
     *        Delta Accumulated time
     */
    public abstract void render(final float delta);

    /**
     * Restore any overlay/side menus/these types of things
     */
    public abstract void restoreState();

}
