/*
 * HUD stage drawn over a GameLevel. The game field must be set before buildMenu or act runs,
 * because both dereference it. buildMenu adds a distance meter, the pause menu and a menu button
 * whose listener calls pauseGame, and pauseGame writes the score and best distance into prefs and
 * stops the music. collectMagnet flies a magnet icon to the top bar, and MagnetDoneListener then
 * sets magnetActive. act fades that icon and clears magnetActive when the fade ends, and it pops
 * up a combo label whenever comboLevel changes.
 */
package com.gartevik.alieninvasion.level;

import static com.gartevik.alieninvasion.Dimensions.SCALE_H;
import static com.gartevik.alieninvasion.Dimensions.SCALE_X;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.gartevik.alieninvasion.AlienInvasionGame;
import com.gartevik.alieninvasion.actor.ComboLabel;
import com.gartevik.alieninvasion.actor.PauseMenu;
import com.gartevik.alieninvasion.actor.TapHintGroup;
import com.gartevik.alieninvasion.actor.elements.SwingingObstacle;
import com.gartevik.alieninvasion.actor.ui.NamedImageButton;
import com.gartevik.alieninvasion.data.GameData;
import com.gartevik.alieninvasion.manager.SessionManager;

public final class MenuStage extends Stage {
    /**
     * Set true when the magnet icon finishes flying in, and cleared in act once the icon's alpha
     * reaches 0.
     */
    public boolean magnetActive = false;
    public Image magnetIcon;
    public GameLevel game;
    public PauseMenu pauseMenu;
    /**
     * The combo level a label was last made for; it starts at -1 and act compares it against
     * GameLevel.comboLevel.
     */
    public int lastCombo = -1;
    /**
     * The most recent combo label; ComboRemoveListener reads it when the label's action sequence
     * ends.
     */
    ComboLabel comboActor;
    private AlienInvasionGame app;
    private NamedImageButton menuButton;
    private GameData assets;
    public SessionManager manager;

    /**
     * The stage uses a StretchViewport of the given size, and the session manager taken from the
     * app's game data supplies the texture regions.
     */
    public MenuStage(float width, float height, AlienInvasionGame app) {
        super(new StretchViewport(width, height));
        this.app = app;
        this.assets = this.app.gameData;
        this.manager = this.assets.session;
    }

    /**
     * The menu button sits 5 * SCALE_X from the left and 7 * SCALE_H below the top, and the
     * distance meter starts just after the button's width plus 10 * SCALE_X.
     */
    public final void buildMenu() {
        DistanceMeter distanceMeter = new DistanceMeter(this.game);
        this.addActor(distanceMeter);
        this.pauseMenu = new PauseMenu(this.game);
        this.addActor(this.pauseMenu);
        this.menuButton = new NamedImageButton("menuBtn", this.manager.getRegion("menuBtn"));
        this.menuButton.setX(5.0F * SCALE_X);
        this.menuButton.setY(this.getHeight() - this.menuButton.getHeight() - 7.0F * SCALE_H);
        this.menuButton.addListener(new PauseClickListener(this));
        distanceMeter.setX(this.menuButton.getWidth() + 10.0F * SCALE_X);
        this.addActor(this.menuButton);
    }

    /**
     * Adding pauseMenu again moves it to the end of the stage's children, so it draws on top.
     * Prefs then take the total returned by addScore and the best distance, the level is flagged
     * as paused, and music stops only when sound is on.
     */
    public final void pauseGame() {
        this.addActor(this.pauseMenu);
        this.pauseMenu.show();
        GameLevel currentGame = this.game;
        System.out.println("pauseGame");
        currentGame.game.gameData.prefs.allSheep = currentGame.addScore();
        currentGame.game.gameData.prefs.maxDistance = currentGame.getBestDistance();
        currentGame.paused = true;
        if(currentGame.game.gameData.prefs.soundOn) {
            currentGame.game.gameData.music.stop();
        }

    }

    /**
     * The hint starts transparent, 200 * SCALE_X from the right edge and vertically centred.
     * moveTo targets its current position, so it holds still for 1.5 s after a 0.2 s fade-in, then
     * fades out over 1 s, and RemoveActorListener takes it off the stage.
     */
    public final void showPopup() {
        TapHintGroup tapHintGroup = new TapHintGroup(this);
        tapHintGroup.setX(this.getWidth() - 200.0F * SCALE_X);
        tapHintGroup.setY(this.getHeight() / 2.0F - tapHintGroup.getHeight() / 2.0F);
        tapHintGroup.getColor().a = 0.0F;
        this.addActor(tapHintGroup);
        Action action = Actions.sequence(Actions.fadeIn(0.2F), Actions.moveTo(tapHintGroup.getX(), tapHintGroup.getY(), 1.5F), Actions.fadeOut(1.0F));
        tapHintGroup.addAction(Actions.sequence(action, Actions.run(new RemoveActorListener(this, tapHintGroup))));
    }

    /**
     * The obstacle needs a parent and at least one image. The icon's start is the first image's
     * offset plus the positions of the obstacle and its parent, and the obstacle is removed once
     * the icon is placed.
     */
    public final void collectMagnet(SwingingObstacle obstacle) {
        Image iconImage = new Image(this.manager.getRegion("magnet"));
        float local_x = obstacle.getX() + obstacle.getParent().getX();
        iconImage.setX(local_x + obstacle.images.get(0).getX());
        float local_y = obstacle.getY() + obstacle.getParent().getY();
        iconImage.setY(local_y + obstacle.images.get(0).getY());
        this.addActor(iconImage);
        obstacle.remove();
        // Over 0.2 s the icon moves to x = 350 * SCALE_X near the top while it scales to 1.5 and
        // then to 0.5 in two 0.1 s steps. MagnetDoneListener runs once both have finished.
        MoveToAction move_action = Actions.moveTo(350.0F * SCALE_X, this.getHeight() - iconImage.getHeight() + 25.0F * SCALE_H, 0.2F);
        Action scale_sequence = Actions.sequence(Actions.scaleTo(1.5F, 1.5F, 0.1F), Actions.scaleTo(0.5F, 0.5F, 0.1F));
        Action action = Actions.parallel(scale_sequence, move_action);
        iconImage.addAction(Actions.sequence(action, Actions.run(new MagnetDoneListener(this))));
        this.magnetIcon = iconImage;
    }

    @Override
    public final void act(float delta) {
        // Alpha falls by 0.05 per second and is clamped at 0, so an icon at full alpha takes 20 s
        // to fade. Once alpha is 0 the test skips the block, and magnetActive is cleared on the
        // frame it reaches 0.
        if(this.magnetIcon != null && this.magnetIcon.getColor().a != 0.0F) {
            float new_alpha = this.magnetIcon.getColor().a - 0.05F * delta;
            if(new_alpha < 0.0F) {
                new_alpha = 0.0F;
            }

            this.magnetIcon.getColor().a = new_alpha;
            if(new_alpha == 0.0F) {
                this.magnetActive = false;
            }
        }

        // A label appears only when comboLevel changes to a non-zero value; lastCombo is not reset
        // here; GameLevel resets it whenever it clears the combo.
        if(this.game.comboLevel != 0 && this.lastCombo != this.game.comboLevel) {
            System.out.println("combo ");
            this.lastCombo = this.game.comboLevel;
            // The label is centred and shifted 40 * SCALE_X left. It starts at scale 0 and alpha
            // 0.6, grows to 0.9 in 0.2 s, holds for 1 s with a zero move, fades out in 0.2 s, and
            // then ComboRemoveListener removes it.
            this.comboActor = new ComboLabel(this.game);
            this.comboActor.setY(this.getHeight() / 2.0F - this.comboActor.getHeight() / 2.0F - SCALE_H * 0.0F);
            this.comboActor.setX(this.getWidth() / 2.0F - this.comboActor.getWidth() / 2.0F - 40.0F * SCALE_X);
            this.comboActor.setScale(0.0F);
            this.comboActor.getColor().a = 0.6F;
            Action action = Actions.sequence(Actions.scaleTo(0.9F, 0.9F, 0.2F), Actions.moveBy(0.0F, 0.0F, 1.0F), Actions.fadeOut(0.2F));
            this.comboActor.addAction(Actions.sequence(action, Actions.run(new ComboRemoveListener(this))));
            this.addActor(this.comboActor);
        }

        // super.act runs the actors' actions after the checks above have queued new ones.
        super.act(delta);
    }
}
