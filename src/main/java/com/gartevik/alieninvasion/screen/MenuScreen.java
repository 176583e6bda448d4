/*
 * Shows a main menu stage with a settings overlay stage drawn on top of it, both sized from the
 * screen width. Construction builds the two stages, then decides on an ad and sets the ad banner's
 * visibility. Each unpaused frame clears to black and acts and draws the main menu before the
 * overlay. Disposal clears and disposes both stages, breaks their mutual links and nulls the
 * fields.
 */
package com.gartevik.alieninvasion.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.gartevik.alieninvasion.AlienInvasionGame;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.level.MainMenuScreen;
import com.gartevik.alieninvasion.level.SettingsScreen;
import com.gartevik.alieninvasion.manager.AdConfig;

/**
 * MenuScreen shows settings and startpage on different stages.
 */
public final class MenuScreen extends BaseScreen {
    /**
     * SettingsScreen overlay, shown on top of MainMenuScreen
     */
    public SettingsScreen	overlay;

    /**
     * Create a MenuScreen given a parent Game
     * 
     * @param game
     *        Parent Game
     */
    public MenuScreen(final AlienInvasionGame game) {
        super(game);

        setupStages();

        game.setScreenName("Menu Screen");
    }

    @Override
    protected final void setupStages() {

        // Width 320 gives 480x320 stages, 480 gives 800x480 and 800 gives 1280x800; any other
        // width leaves both fields unset.
        if (Dimensions.SCREEN_SIZE[0] == 320) {
            stage = new MainMenuScreen(480f, 320f, game);
            overlay = new SettingsScreen(480f, 320f, game);

        } else if (Dimensions.SCREEN_SIZE[0] == 480) {
            stage = new MainMenuScreen(800f, 480f, game);
            overlay = new SettingsScreen(800f, 480f, game);

        } else if (Dimensions.SCREEN_SIZE[0] == 800) {
            stage = new MainMenuScreen(1280f, 800f, game);
            overlay = new SettingsScreen(1280f, 800f, game);
        }

        /*
         * Show an ad unless the overlay shows its promo.
         */
        if (game.activity != null) {
            // An ad is requested only when showPromoIfDue returns false; without an activity
            // neither call is made.
            if (!overlay.showPromoIfDue()) {
                game.activity.showAd();
            }
        }

        /*
         * Set ad position and visibility
         */
        if (game.adCallbacks != null) {
            // With hideAd set the banner is hidden; otherwise it is placed at position 0 and
            // shown.
            if (AdConfig.getInstance().hideAd) {
                game.adCallbacks.setAdsVisible(false);
            } else {
                game.adCallbacks.setAdPosition(0);
                game.adCallbacks.setAdsVisible(true);
            }
        }
    }

    @Override
    public final void pause() {
        paused = true;
    }

    @Override
    public final void resume(final boolean restore) {
        paused = false;
    }

    @Override
    public final void dispose() {
        // Set before teardown so render skips the stages once they are disposed and nulled.
        paused = true;

        stage.clear();
        stage.dispose();
        overlay.clear();
        overlay.dispose();

        // Clearing both back-references leaves neither disposed stage holding the other.
        overlay.menuScreen = null;
        ((MainMenuScreen) stage).settingsScreen = null;

        overlay = null;
        stage = null;

        if (AdConfig.getInstance().hideAd && game.adCallbacks != null) {
            game.adCallbacks.setAdsVisible(false);
        }
    }

    @Override
    public final void render(final float delta) {

        if (!paused) {
            /*
             * Clear Screen
             */
            GL20 gl = Gdx.gl;
            gl.glClearColor(0, 0, 0, 1);
            gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            /*
             * Update and Draw Stages
             */
            stage.act(delta);
            stage.draw();
            // The overlay acts and draws last, so it appears above the main menu.
            overlay.act(delta);
            overlay.draw();

        }
    }

    @Override
    public final void restoreState() {
    }

}
