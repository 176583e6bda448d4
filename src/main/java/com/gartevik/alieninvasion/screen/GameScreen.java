/*
 * Runs gameplay as two stacked stages, a game level and a HUD menu stage, sized from the screen
 * width and linked to each other in both directions. The screen registers itself as the input
 * processor and forwards each event to the HUD first. Key events reach both stages, while touch,
 * drag, mouse-move and scroll events reach the level only when the HUD reports them unhandled.
 * Each unpaused frame clears to black, then acts and draws the level before the HUD, so the HUD is
 * painted on top. Disposal breaks the stage links and nulls both fields, after which the null
 * checks turn input into no-ops.
 */
package com.gartevik.alieninvasion.screen;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.gartevik.alieninvasion.AlienInvasionGame;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.level.GameLevel;
import com.gartevik.alieninvasion.level.MenuStage;
import com.gartevik.alieninvasion.manager.AdConfig;

/**
 * The main GameScreen, showing HUD, game tiles etc
 */
public final class GameScreen extends BaseScreen implements InputProcessor {
    /**
     * HUD drawn over the level; its game field holds the back-reference to the level set in
     * setupStages.
     */
    public MenuStage	hudStage;
    /**
     * Called from render each unpaused frame; libgdx's FPSLogger prints only once at least a
     * second has passed since its last print.
     */
    private FPSLogger	fpsLogger;

    /**
     * Create the main GameScreen given a parent Game
     * 
     * @param game
     *        Parent Game
     */
    public GameScreen(final AlienInvasionGame game) {
        super(game);
        game.setScreenName("Game Screen");

        // The BaseScreen constructor has already computed the Dimensions scales by the time this
        // builds the stages.
        setupStages();

    }

    @Override
    protected final void setupStages() {
        /*
         * Setup the GameLevel & HUD. Set the proper Background based on Screen Size.
         */
        if (Dimensions.SCREEN_SIZE[0] == 320) {
            // Stage sizes are virtual: width 320 gives 480x320, 480 gives 800x480 and 800 gives
            // 1280x800, and any other width leaves both fields unset.
            stage = new GameLevel(480f, 320f, game);
            hudStage = new MenuStage(480f, 320f, game);

        } else if (Dimensions.SCREEN_SIZE[0] == 480) {
            stage = new GameLevel(800f, 480f, game);
            hudStage = new MenuStage(800f, 480f, game);

        } else if (Dimensions.SCREEN_SIZE[0] == 800) {
            stage = new GameLevel(1280f, 800f, game);
            hudStage = new MenuStage(1280f, 800f, game);
        }

        // Both links are made here so each stage can reach the other; dispose clears them again.
        hudStage.game = (GameLevel) stage;
        ((GameLevel) stage).hud = hudStage;

        // The menu is built only after both links are in place.
        hudStage.buildMenu();

        // The screen itself, not either stage, receives input, so it decides which stage sees each
        // event.
        Gdx.input.setInputProcessor(this);

        /*
         * Handle: First Run ever. Clear the first-run flag and store it in the preferences.
         */
        if (game.gameData.prefs.activity != null) {
            // Only on a first run is the flag cleared in memory and written as false; commit()
            // writes the preferences synchronously before returning.
            if (game.gameData.prefs.firstRun) {
                game.gameData.prefs.firstRun = false;
                SharedPreferences.Editor editor = game.gameData.prefs.activity.getSharedPreferences("ALIENSHEEP", Context.MODE_PRIVATE).edit();
                editor.putBoolean("isVeryFirstTime", game.gameData.prefs.firstRun);
                editor.commit();
            }
        }

        /*
         * Setup FPS Logger
         */
        fpsLogger = new FPSLogger();
    }

    @Override
    public final void pause() {
        // The paused flag stops render from acting or drawing, and the HUD is also told to pause
        // the game.
        paused = true;
        hudStage.pauseGame();
    }

    @Override
    public final void resume(final boolean restore) {
        paused = false;
        // Only a resume with restore set re-applies the pause state through restoreState;
        // otherwise rendering simply resumes.
        if (restore) {
            restoreState();
        }
    }

    @Override
    public final void dispose() {
        // Set first so render does nothing while the stages are torn down and nulled.
        paused = true;

        stage.clear();
        stage.dispose();
        hudStage.clear();
        hudStage.dispose();

        // Dropping the cross-links leaves neither disposed stage holding the other.
        hudStage.game = null;
        ((GameLevel) stage).hud = null;

        hudStage = null;
        stage = null;

        // When ads are configured hidden, the ad view is hidden again as this screen goes away.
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
            // Level before HUD: the later draw paints over the earlier one.
            stage.draw();

            hudStage.act(delta);
            hudStage.draw();

            fpsLogger.log();

        }
    }

    @Override
    public final boolean keyDown(final int keycode) {
        if (hudStage != null && stage != null) {
            // Key events go to both stages whatever the HUD does with them, and false is always
            // returned.
            hudStage.keyDown(keycode);

            stage.keyDown(keycode);
        }

        return false;

    }

    @Override
    public final boolean keyUp(final int keycode) {
        if (hudStage != null && stage != null) {
            hudStage.keyUp(keycode);

            stage.keyUp(keycode);
        }
        return false;

    }

    @Override
    public final boolean keyTyped(final char character) {
        if (hudStage != null && stage != null) {
            hudStage.keyTyped(character);

            stage.keyTyped(character);
        }
        return false;

    }

    @Override
    public final boolean touchDown(final int x, final int y, final int pointer, final int button) {
        boolean r = false;
        if (hudStage != null && stage != null) {
            r = hudStage.touchDown(x, y, pointer, button);

            // For example, a touch the HUD handles and returns true for never reaches the level; a
            // touch it ignores falls through, and the level's result is returned.
            if (!r) {
                /*
                 * Pass event to controls (Do not pass if event was already used in HUD)
                 */
                r = stage.touchDown(x, y, pointer, button);
            }

        }
        return r;

    }

    @Override
    public final boolean touchUp(final int x, final int y, final int pointer, final int button) {
        boolean r = false;
        if (hudStage != null && stage != null) {
            /*
             * Pass event to controls (Do not pass if event was already used in HUD)
             */
            r = hudStage.touchUp(x, y, pointer, button);

            if (!r) {
                r = stage.touchUp(x, y, pointer, button);
            }

        }
        return r;

    }

    @Override
    public final boolean touchDragged(final int x, final int y, final int pointer) {
        boolean r = false;
        if (hudStage != null && stage != null) {
            /*
             * Pass event to controls (Do not pass if event was already used in HUD)
             */
            r = hudStage.touchDragged(x, y, pointer);

            if (!r) {
                r = stage.touchDragged(x, y, pointer);
            }

        }
        return r;

    }

    @Override
    public final boolean mouseMoved(final int screenX, final int screenY) {

        boolean r = false;
        if (hudStage != null && stage != null) {
            /*
             * Pass event to controls
             */
            r = hudStage.mouseMoved(screenX, screenY);

            if (!r) {
                r = stage.mouseMoved(screenX, screenY);
            }

        }
        return r;

    }

    @Override
    public final boolean scrolled(final float amountX, final float amountY) {

        boolean r = false;
        if (hudStage != null && stage != null) {
            /*
             * Pass event to controls
             */
            r = hudStage.scrolled(amountX, amountY);

            if (!r) {
                r = stage.scrolled(amountX, amountY);
            }

        }
        return r;

    }

    @Override
    public final void restoreState() {
        // If the level is already paused, the pause menu is shown again; otherwise pauseGame is
        // called on the HUD.
        if (((GameLevel) stage).paused) {
            hudStage.pauseMenu.show();
        } else {
            hudStage.pauseGame();
        }
    }
}
