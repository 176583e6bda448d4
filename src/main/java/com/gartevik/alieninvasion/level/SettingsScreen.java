/*
 * Title screen stage. The constructor takes input focus, starts the music if sound is on, and lays
 * out the stored distance and sheep totals, two link buttons, a sound toggle, the logo, a turning
 * sheep and the play image. The touch listeners only set flags (playPressed, toggleSound), and act
 * consumes them in the next frame, either switching to GameScreen or flipping and saving the sound
 * preference. act also bobs the play image and doubles the sheep's turn time after its first flip.
 * showPromoIfDue shows a feedback dialog on a schedule kept in prefs.
 */
package com.gartevik.alieninvasion.level;

import static com.gartevik.alieninvasion.Dimensions.SCALE_H;
import static com.gartevik.alieninvasion.Dimensions.SCALE_X;
import static com.gartevik.alieninvasion.Dimensions.SCALE_Y;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.gartevik.alieninvasion.actor.ui.NamedImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.gartevik.alieninvasion.AlienInvasionGame;
import com.gartevik.alieninvasion.actor.FeedbackDialog;
import com.gartevik.alieninvasion.actor.elements.Bee;
import com.gartevik.alieninvasion.data.vo.ElementVO;
import com.gartevik.alieninvasion.manager.FontCache;
import com.gartevik.alieninvasion.screen.GameScreen;

public final class SettingsScreen extends GameStage {
    public MainMenuScreen menuScreen;
    boolean playReleased = false;
    boolean playPressed = false;
    /**
     * Set by SoundToggleListener on touch up; act clears it after flipping the sound preference.
     */
    boolean toggleSound = false;
    /**
     * Makes sure act doubles the sheep's turn time only once.
     */
    private boolean firstRun = true;
    /**
     * Passed to the sheep's setMaxTime: 6 at first and 12 after its first flip.
     */
    private float sheepTurnTime = 6.0F;
    /**
     * Seconds summed from act's deltas; it drives the play image's bobbing.
     */
    private float time = 0.0F;
    private float margin = 10.0F * SCALE_X;
    private Label.LabelStyle scoreStyle;
    private Label scoreLabel;
    private Image sheepIcon;
    private Label.LabelStyle travelStyle;
    private Label travelLabel;
    private NamedImageButton fbButton;
    private NamedImageButton twButton;
    private Bee sheepActor;
    private Image playImage;
    private ImageButton.ImageButtonStyle soundStyle;
    private ImageButton soundButton;
    private InputListener playListener;
    private InputListener soundListener;

    public SettingsScreen(float width, float height, AlienInvasionGame app) {
        super(width, height, app);
        this.lights.setAmbientLight(new Color(0.5F, 0.5F, 0.5F, 1.0F));
        // Input is routed to this stage so its button listeners receive touches.
        Gdx.input.setInputProcessor(this);
        if(this.game.gameData.prefs.soundOn) {
            this.game.gameData.music.play();
        }

        int distance = this.game.gameData.prefs.maxDistance;
        int score = this.game.gameData.prefs.allSheep;
        this.scoreStyle = new Label.LabelStyle();
        this.scoreStyle.font = FontCache.getInstance().getFont("sfair");
        // BitmapFontData.scale adds to the font's current scale rather than setting it, so the
        // change builds on whatever scale the font already had.
        this.scoreStyle.font.getData().scale(-0.45F / SCALE_Y);
        this.scoreStyle.fontColor = Color.WHITE;
        this.scoreLabel = new Label(String.valueOf(score), this.scoreStyle);
        this.scoreLabel.setY(28.0F * SCALE_H);
        // The label's right edge sits 10 * SCALE_X from the stage's right edge, using its width
        // after the text is set.
        this.scoreLabel.setX(this.getWidth() - this.scoreLabel.getWidth() - SCALE_X * 10.0F);
        this.addActor(this.scoreLabel);
        this.sheepIcon = new Image(this.manager.getRegion("sheep"));
        this.sheepIcon.scaleBy(-0.3F / SCALE_Y);
        this.sheepIcon.setY(18.0F * SCALE_H);
        // The icon sits 5 * SCALE_X left of the score label. getWidth ignores the scale applied
        // above, so the gap is measured from the unscaled width.
        this.sheepIcon.setX(this.scoreLabel.getX() - this.sheepIcon.getWidth() - 5.0F * SCALE_X);
        this.addActor(this.sheepIcon);
        this.travelStyle = new Label.LabelStyle();
        this.travelStyle.font = FontCache.getInstance().getFont("sfair");
        // This is a second relative change, applied to the font that travelStyle takes from
        // FontCache.
        this.travelStyle.font.getData().scale(-0.55F / SCALE_Y);
        System.out.println("config mulX " + SCALE_Y);
        this.travelStyle.fontColor = Color.WHITE;
        this.travelLabel = new Label("traveled: " + String.valueOf(distance), this.travelStyle);
        this.travelLabel.setY(30.0F * SCALE_H);
        this.travelLabel.setX(SCALE_H * 10.0F);
        this.addActor(this.travelLabel);
        this.fbButton = new NamedImageButton("", this.manager.getRegion("fb"));
        this.fbButton.setX(this.margin);
        this.fbButton.setY(this.getHeight() - this.fbButton.getHeight());
        this.fbButton.scaleBy(-0.2F);
        this.twButton = new NamedImageButton("", this.manager.getRegion("tw"));
        this.twButton.setX(this.margin);
        // The tw button's top is one margin above the fb button's bottom, so the two overlap by 10
        // * SCALE_X.
        this.twButton.setY(this.getHeight() - this.fbButton.getHeight() - this.twButton.getHeight() + this.margin);
        this.twButton.scaleBy(-0.2F);
        ElementVO sheepVO = new ElementVO("sheepik");
        sheepVO.itemId = 308;
        this.sheepActor = new Bee(sheepVO, this);
        this.sheepActor.setX(this.getWidth() / 2.0F - this.sheepActor.getWidth() / 2.0F);
        this.sheepActor.setY(53.0F * SCALE_H);
        // The turn time starts at sheepTurnTime, and act doubles it once flipCount reaches 1.
        this.sheepActor.setMaxTime(this.sheepTurnTime);
        this.playImage = new Image(this.manager.getRegion("playbtn"));
        this.playImage.setX(this.getWidth() / 2.0F - this.playImage.getWidth() / 2.0F);
        this.soundStyle = new ImageButton.ImageButtonStyle();
        // With sound on, up shows the sound icon and down/checked show the muted icon. With sound
        // off the pair is swapped, so pressing shows the state the toggle switches to.
        if(this.game.gameData.prefs.soundOn) {
            this.soundStyle.up = new TextureRegionDrawable(this.manager.getRegion("sound"));
            this.soundStyle.down = new TextureRegionDrawable(this.manager.getRegion("noSound"));
            this.soundStyle.checked = new TextureRegionDrawable(this.manager.getRegion("noSound"));
        } else {
            this.soundStyle.up = new TextureRegionDrawable(this.manager.getRegion("noSound"));
            this.soundStyle.down = new TextureRegionDrawable(this.manager.getRegion("sound"));
            this.soundStyle.checked = new TextureRegionDrawable(this.manager.getRegion("sound"));
        }

        this.soundButton = new ImageButton(this.soundStyle);
        this.soundButton.setX(this.getWidth() - this.soundButton.getWidth() - this.margin);
        this.soundButton.setY(this.getHeight() - this.soundButton.getHeight() - this.margin);
        this.soundButton.scaleBy(0.1F);
        Image logo = new Image(this.manager.getRegion("logo"));
        logo.setX(this.getWidth() / 2.0F - logo.getWidth() / 2.0F);
        // The logo's bottom edge sits 150 * SCALE_H below the stage top.
        logo.setY(this.getHeight() - 150.0F * SCALE_H);
        this.playListener = new PlayButtonListener(this);
        this.playImage.addListener(this.playListener);
        this.soundListener = new SoundToggleListener(this);
        this.soundButton.addListener(this.soundListener);
        this.twButton.addListener(new TwitterLinkListener(this));
        this.fbButton.addListener(new FacebookLinkListener(this));
        // The logo is added last, so it draws over the sheep and the play image.
        this.addActor(this.soundButton);
        this.addActor(this.fbButton);
        this.addActor(this.twButton);
        this.addActor(this.sheepActor);
        this.addActor(this.playImage);
        this.addActor(logo);
    }

    /**
     * Shows the dialog only if no review was prompted, the show count is at most 5, and more than
     * two days have passed since the last show. It raises the count, stores the time and saves
     * prefs before adding the dialog. For example, at count 5 it can show once more, and the count
     * becomes 6, which fails the test after that. It returns true only when the dialog was shown.
     */
    public final boolean showPromoIfDue() {
        boolean shown = false;
        // 172800000 ms is two days
        if(!this.game.gameData.prefs.reviewPrompted && this.game.gameData.prefs.reviewShowCount <= 5 && System.currentTimeMillis() - this.game.gameData.prefs.reviewLastShowDate > 172800000L) {
            FeedbackDialog feedbackDialog = new FeedbackDialog(this);
            ++this.game.gameData.prefs.reviewShowCount;
            this.game.gameData.prefs.reviewLastShowDate = System.currentTimeMillis();
            this.game.gameData.prefs.save();
            this.addActor(feedbackDialog);
            feedbackDialog.show();
            shown = true;
        }

        return shown;
    }

    @Override
    public final void act(float delta) {
        // playPressed is set while the play button is held; it is cleared here, so one press
        // makes one GameScreen.
        if(this.playPressed) {
            this.playPressed = false;
            this.game.setScreen(new GameScreen(this.game));
            if(this.game.gameData.prefs.soundOn) {
                this.game.gameData.sounds.play("click");
            }
        }

        // toggleSound is consumed once per tap: the preference flips and is saved, and the music
        // stops or starts. The click plays only when sound is turned on.
        if(this.toggleSound && this.game.gameData.prefs.soundOn) {
            this.toggleSound = false;
            this.game.gameData.prefs.soundOn = false;
            this.game.gameData.prefs.save();
            this.game.gameData.music.stop();
        } else if(this.toggleSound && !this.game.gameData.prefs.soundOn) {
            this.toggleSound = false;
            this.game.gameData.prefs.soundOn = true;
            this.game.gameData.prefs.save();
            this.game.gameData.music.play();
            this.game.gameData.sounds.play("click");
        }

        this.time += delta;
        // cosDeg(time * 100) completes a cycle every 3.6 s, so the play image moves 5 units up and
        // down around its centre plus one margin.
        this.playImage.setY(this.getHeight() / 2.0F - this.playImage.getHeight() / 2.0F + this.margin - MathUtils.cosDeg(this.time * 100.0F) * 5.0F);
        // After the sheep's first flip its turn time doubles from 6 to 12, and clearing firstRun
        // keeps this to one time.
        if(this.sheepActor.flipCount == 1 && this.firstRun) {
            this.firstRun = false;
            this.sheepActor.setMaxTime(this.sheepTurnTime * 2.0F);
        }

        super.act(delta);
    }
}
