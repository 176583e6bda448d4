/*
 * Runs one gameplay session on a scene2d stage. loadLevel builds a world group holding four
 * LevelScroller layers, a background decor actor, the player Ufo and an enemy group. Each unpaused
 * frame, act updates the timers and moves to the next configured level once the ground layer has
 * played its repeats, wrapping to the first level after the last. It also blends the ambient light
 * toward the new level's colour and tests the player against ground items, bees, rockets, hazard
 * UFOs and glowing bullets. A hit calls crash, which shakes the world, adds an explosion and fades
 * the player out; restartLevel saves score and best distance, tears the world down and calls
 * loadLevel again.
 */
package com.gartevik.alieninvasion.level;

import com.gartevik.alieninvasion.data.vo.AmbienceVO;
import com.gartevik.alieninvasion.data.vo.ConfigDurationVO;
import com.gartevik.alieninvasion.data.vo.DecorVO;
import com.gartevik.alieninvasion.data.vo.LevelVO;

/**
 * Gameplay stage: scrolls the level layers, switches levels and ambience, and checks the player's collisions.
 */
public final class GameLevel extends GameStage {
    /**
     * Mid parallax layer, built in loadLevel with index 2 and a third argument 60 below the
     * ground's; farLayer (index 3, 30 below) and nearLayer (index 1, 90 below) follow the same
     * pattern and are replaced on every load.
     */
    private LevelScroller midLayer;
    private LevelScroller farLayer;
    /**
     * Holds spawned enemies; the rocket check in act casts every child to RocketWarning, so only
     * such actors may be added.
     */
    private com.badlogic.gdx.scenes.scene2d.Group enemyGroup;
    /**
     * Set by addBackgroundActor to the first decoration with id 323 or 371; moveBackground needs
     * it non-null.
     */
    com.gartevik.alieninvasion.actor.elements.DecorActor bgActor;
    com.gartevik.alieninvasion.manager.ActorSpawner warningManager;
    /**
     * Added to 0.4 s to size gameOverTimer at the end of restartLevel.
     */
    float restartDelay;
    private com.gartevik.alieninvasion.timing.Timer gameOverTimer;
    com.gartevik.alieninvasion.timing.Timer restartTimer;
    /**
     * Level data in use; act replaces it with LevelLoader.currentLevelVO only after reading its
     * ambience for the light blend.
     */
    public LevelVO currentLevel;
    public LevelScroller groundLayer;
    public Ufo player;
    public com.badlogic.gdx.scenes.scene2d.Group world;
    public MenuStage hud;
    /**
     * Glowing bullets tested against the player each frame; detached ones are pruned in act, and
     * loadLevel gives a new empty list.
     */
    public java.util.ArrayList<com.gartevik.alieninvasion.actor.BulletGlow> actors;
    /**
     * Stage x of the last bee examined in act, reused to place a caught bee relative to the
     * player.
     */
    public float beeStageX;
    /**
     * Player-to-bee height gap taken at the first capture overlap; every caught bee is placed this
     * far below the player.
     */
    public float abducteeOffsetY;
    private LevelScroller nearLayer;
    public int startScore = 4;
    /**
     * The empty list is replaced in the constructor by the LevelLoader.levels reference itself.
     */
    public java.util.ArrayList<ConfigDurationVO> levelConfigs = new java.util.ArrayList<ConfigDurationVO>();
    /**
     * Blocks overlapping shakes in shakeScreen; finishShake clears it.
     */
    boolean shaking = false;
    /**
     * Index into levelConfigs of the level last loaded; act sets it to -1 to wrap, so the next
     * switch loads index 0.
     */
    private int levelIndex = 0;
    /**
     * Repeat count of that level; the switch in act waits until groundLayer.segmentCounter reaches
     * it.
     */
    private int repeatCount = 0;
    /**
     * Created by crash and kept on the player's centre by act; restartLevel resets it.
     */
    private com.gartevik.alieninvasion.actor.elements.ExplosionActor explosion = null;
    /**
     * When false, act skips every collision, capture and magnet check.
     */
    public boolean spawnEnabled = true;
    private boolean wrapArmed = true;
    public boolean paused = false;
    /**
     * Ground-crash effects, newest last; act scrolls each one left and disposes it past -100
     * scaled px.
     */
    private java.util.ArrayList<com.gartevik.alieninvasion.effects.BulletSprite> trails = new java.util.ArrayList<com.gartevik.alieninvasion.effects.BulletSprite>();
    /**
     * Counted down in act while a blend runs; at 0 or below the target colour is applied and the
     * blend ends.
     */
    float ambienceTimer = -1f;
    /**
     * Seconds since the last addSheepik call.
     */
    private float elapsed = 0;
    /**
     * Points earned this run; each capture adds 1 to 4 depending on hitStreak.
     */
    public int scoreGain = 0;
    /**
     * The part of scoreGain already added to the saved total.
     */
    private int scoreAdded = 0;
    boolean ambienceRunning = false;
    /**
     * Consecutive captures; cleared by the near-miss rule in act and by restartLevel.
     */
    private int hitStreak = 0;
    public int comboLevel = 0;
    /**
     * Frames on which an open-winged, uncaught bee was seen left of x 0; on the third such frame
     * the combo resets.
     */
    private int nearMissCount = 0;
    /**
     * Set by markAdShown; hideAdIfShown acts only while it is true.
     */
    boolean adShown = false;
    public boolean gameOver = false;
    /**
     * While true, the next capture overlap measures abducteeOffsetY.
     */
    public boolean firstHit = true;
    java.util.ArrayList<DecorVO> decorList = new java.util.ArrayList<DecorVO>();
    /**
     * Twice this value is the ground layer's third constructor argument, the trail scroll rate and
     * the divisor of segment widths.
     */
    private float scaleUnit = 180 * com.gartevik.alieninvasion.Dimensions.SCALE_Y;
    /**
     * Pending light blends, one per level switch; only the head is blended, and it is removed when
     * done.
     */
    java.util.ArrayList<AmbienceColor> ambienceQueue = new java.util.ArrayList<AmbienceColor>();
    /**
     * Fixed at construction; act compares levelIndex with it to decide when to wrap.
     */
    public int levelCount;
    private com.gartevik.alieninvasion.timing.Timer topBandTimer;
    private com.gartevik.alieninvasion.timing.Timer adTimer;

    public GameLevel(float w, float h, com.gartevik.alieninvasion.AlienInvasionGame g) {
        super(w, h, g);
        // loadLevel reads index 0 of this shared list, so it must hold at least one entry.
        levelConfigs = LevelLoader.levels;
        levelCount = levelConfigs.size();
        System.out.println("levels' amount = " + levelCount);
        // The 4 s timer ends in onTopBandTimeout, which uses warningManager; loadLevel below creates it
        // before any frame updates the timer.
        topBandTimer = new com.gartevik.alieninvasion.timing.Timer(4f, new LevelTimerListener(this));
        topBandTimer.start();
        com.badlogic.gdx.Gdx.input.setInputProcessor(this);
        // The ad timer is not started here; loadLevel stops and pauses it right after.
        adTimer = new com.gartevik.alieninvasion.timing.Timer(10f, false, false, new RandomStartListener(this));
        game.gameData.prefs.firstRun = true;
        loadLevel();
    }

    public final void hideAd() {
        if (game.adCallbacks != null) {
            if (com.gartevik.alieninvasion.manager.AdConfig.getInstance().hideAd == false) {
                // Ads change only when callbacks exist and AdConfig does not suppress them; the
                // log line prints either way.
                game.adCallbacks.setAdPosition(5);
                game.adCallbacks.setAdsVisible(false);
            }
        }
        System.out.println("HIDEAD ---------------------");
    }

    public final void hideAdIfShown() {
        // Only an ad marked shown is hidden, and the flag is cleared so a second call does
        // nothing.
        if (adShown) {
            hideAd();
            adShown = false;
        }
    }

    /**
     * Runs when topBandTimer fires.
     */
    public final void onTopBandTimeout() {
        // The timer is stopped before warningManager spawns, so it does not fire again until act
        // starts it anew.
        topBandTimer.stop();
        warningManager.spawnAll();
    }

    private void applyAmbience(AmbienceVO a) {
        // The VO's components are copied into a new Color, so later changes to the VO need another
        // call to show.
        lights.setAmbientLight(new com.badlogic.gdx.graphics.Color(a.red, a.green, a.blue, a.alpha));
    }

    public final int getDistance() {
        // Reads the current groundLayer, which loadLevel replaces, so after restartLevel it
        // reports the new layer.
        return groundLayer.distanceUnits;
    }

    public final void restartLevel() {
        gameOver = true;
        // addScore adds only what the pause menu has not yet added, so the run counts once.
        game.gameData.prefs.allSheep = addScore();
        // Best distance is taken here, before loadLevel below replaces groundLayer.
        game.gameData.prefs.maxDistance = getBestDistance();
        hud.magnetActive = false;
        if (hud.magnetIcon != null) {
            hud.magnetIcon.remove();
        }
        // Clearing DelayedRunner's timers before loadLevel leaves only the actions scheduled from
        // here on.
        com.gartevik.alieninvasion.timing.DelayedRunner.getInstance().timers.clear();
        paused = false;
        levelIndex = 0;
        scoreGain = 0;
        scoreAdded = 0;
        hitStreak = 0;
        comboLevel = 0;
        hud.lastCombo = -1;
        // Player, music, blends and layers are torn down before world is cleared and detached;
        // loadLevel then builds a fresh world group.
        player.destroy();
        game.gameData.music.stop();
        ambienceQueue.clear();
        groundLayer.reset();
        nearLayer.reset();
        midLayer.reset();
        farLayer.reset();
        // Only bullets still attached need removing; their glow is turned off too.
        for (int i = 0; i < actors.size(); i++) {
            com.gartevik.alieninvasion.actor.BulletGlow ac = actors.get(i);
            if (ac.getParent() != null) {
                ac.remove();
                ac.disableGlow();
            }
        }
        decorList.clear();
        actors.clear();
        hud.clear();
        world.clear();
        world.remove();
        if (explosion != null) {
            explosion.reset();
        }
        // Both reset so the next level switch starts a new blend instead of finishing an old one.
        ambienceRunning = false;
        ambienceTimer = -1f;
        loadLevel();
        // The HUD, cleared above, is rebuilt once the new world exists.
        hud.buildMenu();
        if (game.gameData.prefs.soundOn) {
            game.gameData.music.play();
        }
        // A fresh timer of restartDelay + 0.4 s; a delay of 0 gives 0.4 s.
        gameOverTimer = new com.gartevik.alieninvasion.timing.Timer(restartDelay + 0.4f, new ClearFlagListener(this));
    }

    /**
     * Called once the shake has ended.
     */
    static void finishShake(GameLevel g) {
        g.shaking = false;
    }

    /**
     * Starts the blend of the head of ambienceQueue.
     */
    static void playNextAmbience(GameLevel g) {
        g.ambienceRunning = true;
    }

    /**
     * Called when the ad timer fires: the ad now showing may be hidden by the next rocket.
     */
    static void markAdShown(GameLevel g) {
        g.adShown = true;
    }

    /**
     * Called after the crash fade: the idle timers stop until the level restarts.
     */
    static void stopIdleTimers(GameLevel g) {
        g.topBandTimer.stop();
        g.adTimer.stop();
    }

    public final void resumeGame() {
        System.out.println("resumeGame");
        // Clearing paused lets act run timers, checks and actions again; music resumes only with
        // sound on.
        paused = false;
        if (game.gameData.prefs.soundOn) {
            game.gameData.music.play();
        }
    }

    private void loadLevel() {
        // The camera is recentred vertically and its zoom reset to 1, undoing any change from the
        // previous run.
        getCamera().position.y = getHeight() / 2f;
        ((com.badlogic.gdx.graphics.OrthographicCamera) getCamera()).zoom = 1f;
        world = new com.badlogic.gdx.scenes.scene2d.Group();
        addActor(world);
        // levelIndex is 0 both at construction and after restartLevel, so each run starts at the
        // first configured level.
        String levelName = levelConfigs.get(levelIndex).name;
        LevelLoader.load(levelName);
        currentLevel = LevelLoader.currentLevelVO;
        System.out.println("Level " + levelName + ".dt loaded :) init");
        repeatCount = levelConfigs.get(levelIndex).repeat;
        // Later-added children draw on top, so ground covers far, far covers mid and mid covers
        // near; with SCALE_Y 1 their third arguments are 270, 300, 330 and 360.
        nearLayer = new LevelScroller(this, currentLevel, (scaleUnit * 2) - 90, 1, repeatCount);
        world.addActor(nearLayer);
        midLayer = new LevelScroller(this, currentLevel, (scaleUnit * 2) - 60, 2, repeatCount);
        world.addActor(midLayer);
        farLayer = new LevelScroller(this, currentLevel, (scaleUnit * 2) - 30, 3, repeatCount);
        world.addActor(farLayer);
        groundLayer = new LevelScroller(this, currentLevel, (scaleUnit * 2), 0, repeatCount);
        world.addActor(groundLayer);
        // Width of the ground's first segment over scaleUnit*2, e.g. 1800 px at SCALE_Y 1 gives 5;
        // the other three layers are trimmed to this value.
        float total = groundLayer.segments.get(0).getWidth() / (scaleUnit * 2);
        farLayer.trimSegments(total, currentLevel);
        midLayer.trimSegments(total, currentLevel);
        nearLayer.trimSegments(total, currentLevel);
        if (game.adCallbacks != null) {
            if (com.gartevik.alieninvasion.manager.AdConfig.getInstance().hideAd == false) {
                game.adCallbacks.setAdPosition(5);
                game.adCallbacks.setAdsVisible(true);
            }
        }
        System.out.println("SHOWAD ---------------------");
        // The ad timer is halted and adShown cleared, so hideAdIfShown has nothing to hide until
        // markAdShown runs.
        adTimer.stop();
        adTimer.pause();
        adShown = false;
        applyAmbience(currentLevel.levelConfig.globalAmbience);
        // The player starts 100 scaled px from the left at two thirds of the stage height, added
        // after the layers so it draws above them.
        player = new Ufo(this, manager, 100 * com.gartevik.alieninvasion.Dimensions.SCALE_X, (getHeight() * 2f) / 3f);
        world.addActor(player);
        addBackgroundActor();
        // enemyGroup is added after the player, so enemies draw above it.
        enemyGroup = new com.badlogic.gdx.scenes.scene2d.Group();
        world.addActor(enemyGroup);
        actors = new java.util.ArrayList<com.gartevik.alieninvasion.actor.BulletGlow>();
        // LowAltitudeListener is queued with a 1.5 s delay on DelayedRunner.
        com.gartevik.alieninvasion.timing.DelayedRunner.schedule(new com.gartevik.alieninvasion.timing.DelayedAction(1.5f, false, new LowAltitudeListener(this)));
        // Created last because it needs enemyGroup; act and onTopBandTimeout both call it.
        warningManager = new com.gartevik.alieninvasion.manager.ActorSpawner(enemyGroup, this);
    }

    private void addBackgroundActor() {
        for (int i = 0; i < currentLevel.decorations.size(); i++) {
            DecorVO d = currentLevel.decorations.get(i);
            // Only the first match becomes bgActor; it is widened to 1.2× the stage and moved 40
            // scaled px left, e.g. 960 px wide at x -40 for an 800 px stage at scale 1.
            if ((d.itemId == 323 || d.itemId == 371)) {
                d.repeatableWidth = (int) (getWidth() * 1.2f);
                d.x = -40 * com.gartevik.alieninvasion.Dimensions.SCALE_X;
                bgActor = new com.gartevik.alieninvasion.actor.elements.DecorActor("bgActor", d, this);
                world.addActor(bgActor);
                bgActor.setZIndex(0);
                break;
            }
        }
    }

    /**
     * Picks the actor that stands for a slot in hit tests: its decor, else its element, else a
     * blank Actor of zero size at the origin, so callers never get null.
     */
    private static com.badlogic.gdx.scenes.scene2d.Actor resolveActor(ItemSlot s) {
        com.badlogic.gdx.scenes.scene2d.Actor a = s.getDecor();
        com.gartevik.alieninvasion.actor.elements.ImageElement e = s.getElement();
        com.badlogic.gdx.scenes.scene2d.Actor last = new com.badlogic.gdx.scenes.scene2d.Actor();
        if (a == null) {
            if (e != null) {
                a = e;
            } else {
                a = last;
            }
        }
        return a;
    }

    public final void shakeScreen(float level, float duration) {
        // Calls while a shake runs are ignored until the flag is cleared.
        if (shaking == false) {
            shaking = true;
            // Amplitude r = level*2*SCALE_H; shakeScreen(10, 1) at scale 1 swings ±20, ±13.3 and
            // ±10 px, then returns to the start position taken at the call, over 0.41 s of the
            // given duration.
            float r = level * 2 * com.gartevik.alieninvasion.Dimensions.SCALE_H;
            com.badlogic.gdx.scenes.scene2d.actions.SequenceAction a = com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(world.getX(), world.getY() + r, duration * 0.05f)
                    , com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(world.getX(), world.getY() - r, duration * 0.07f)
                    , com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(world.getX(), world.getY() + r / 1.5f, duration * 0.06f)
                    , com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(world.getX(), world.getY() - r / 1.5f, duration * 0.06f)
                    , com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(world.getX(), world.getY() + r / 2f, duration * 0.06f)
                    , com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(world.getX(), world.getY() - r / 2f, duration * 0.06f)
                    , com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(world.getX(), world.getY(), duration * 0.05f)
            );
            // A run action follows the moves so the end of the shake is reported.
            world.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(a, com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new IntroCompletedListener(this))));
        }
    }

    public final void moveBackground(DecorVO vo, float time) {
        // A null VO does nothing; otherwise bgActor must already be set.
        if (vo != null) {
            // A different item cross-fades: a new transparent actor, laid out as in
            // addBackgroundActor, fades in over 5 s while bgActor fades out, then
            // SwapActorListener receives the new actor.
            if (vo.itemId != bgActor.decor.itemId) {
                System.out.println("WAAAT?");
                vo.repeatableWidth = (int) (getWidth() * 1.2f);
                vo.x = -40 * com.gartevik.alieninvasion.Dimensions.SCALE_X;
                com.gartevik.alieninvasion.actor.elements.DecorActor bgActor1 = new com.gartevik.alieninvasion.actor.elements.DecorActor("bgActor1", vo, this);
                world.addActor(bgActor1);
                bgActor1.setZIndex(0);
                bgActor1.getColor().a = 0;
                com.badlogic.gdx.scenes.scene2d.actions.AlphaAction hide = com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(5);
                com.badlogic.gdx.scenes.scene2d.Action show = com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(5);
                bgActor.addAction(hide);
                bgActor1.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(show, com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new SwapActorListener(this, bgActor1))));
            } else {
                // Same item: bgActor keeps its x and glides to vo.y over the given time.
                com.badlogic.gdx.scenes.scene2d.actions.MoveToAction action = com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(bgActor.getX(), vo.y, time);
                bgActor.addAction(action);
            }
        }
    }

    private void crash() {
        // Ignored once player.disposed is set.
        if (player.disposed == false) {
            shakeScreen(10, 1f);
            hud.magnetActive = false;
            explosion = new com.gartevik.alieninvasion.actor.elements.ExplosionActor(this);
            world.addActor(explosion);
            if (game.gameData.prefs.soundOn) {
                game.gameData.sounds.play("boom");
            }
            // The player fades out over 1 s with exp10Out and then TransitionStartListener runs;
            // deactivate is called at once, before the fade ends.
            com.badlogic.gdx.scenes.scene2d.Action delay = com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(1f, com.badlogic.gdx.math.Interpolation.exp10Out);
            player.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(delay, com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new TransitionStartListener(this))));
            player.deactivate();
        }
    }

    public final void updateTrail() {
        // Only the newest trail follows the player's centre x; older ones just scroll in act.
        if (trails.size() > 0) {
            trails.get(trails.size() - 1).setX(player.getX() + player.getWidth() / 2f);
        }
    }

    public final void spawnGroundCrash() {
        // Placed at the player's centre x and bottom y, then appended, so updateTrail and
        // stopLastTrail act on it.
        com.gartevik.alieninvasion.effects.BulletSprite s = new com.gartevik.alieninvasion.effects.BulletSprite(this, "groundcrash");
        s.show();
        s.setX(player.getX() + player.getWidth() / 2f);
        s.setY(player.getY());
        world.addActor(s);
        trails.add(s);
    }

    public final void stopLastTrail() {
        if (trails.size() > 0) {
            trails.get(trails.size() - 1).stop();
        }
    }

    public final void applyDamage(float delta, float value) {
        // value is per second: 75 at delta 1/60 adds 1.25; crash follows once energy reaches the
        // player's maximum.
        player.addEnergy(value * delta);
        if (player.getEnergy() >= player.getMaxEnergy()) {
            crash();
        }
    }

    @Override
    public final void act(float delta) {
        // While paused nothing runs, not even super.act, so actions and timers freeze.
        if (paused == false) {
            if (adTimer != null) {
                adTimer.update(delta);
            }
            if (restartTimer != null) {
                restartTimer.update(delta);
            }
            if (gameOverTimer != null) {
                gameOverTimer.update(delta);
            }
            if (topBandTimer != null) {
                // Below the top 80 scaled px, topBandTimer is stopped and started again every frame;
                // inside that band it runs, so 4 s spent there fire it.
                if (player.getY() < getHeight() - (80 * com.gartevik.alieninvasion.Dimensions.SCALE_H)) {
                    topBandTimer.stop();
                    topBandTimer.start();
                } else if (topBandTimer.isPaused()) {
                    topBandTimer.start();
                }
                topBandTimer.update(delta);
            }
            // after the last level, start over from the first one
            if (levelIndex + 1 == levelCount && wrapArmed) {
                // Setting levelIndex to -1 makes the next switch below increment it to 0.
                // wrapArmed stays false until that load, so the wrap happens once per pass.
                wrapArmed = false;
                levelIndex = -1;
            } else if (levelIndex < levelCount) {
                if (groundLayer.segmentCounter >= repeatCount && groundLayer.hasRoom()) {
                    levelIndex++;
                    // The next level is loaded into LevelLoader, but currentLevel keeps the old
                    // data until the blend is set up.
                    LevelLoader.load(levelConfigs.get(levelIndex).name);
                    wrapArmed = true;
                    System.out.println("Level " + levelConfigs.get(levelIndex).name + ".dt loaded :)");
                    // per-second colour steps from the current ambience to the next level's one
                    AmbienceColor c = new AmbienceColor();
                    // The target is read from the newly loaded level before currentLevel is
                    // replaced below. currentAmbience still points at the outgoing level's
                    // AmbienceVO, so the blend in act writes into that object itself.
                    c.targetAmbience = LevelLoader.currentLevelVO.levelConfig.globalAmbience;
                    c.currentAmbience = currentLevel.levelConfig.globalAmbience;
                    // Per-channel step per second = (target - current) / lightChanging; red going
                    // from 0.2 to 0.8 with lightChanging 3 gives 0.2 per second.
                    c.size = levelConfigs.get(levelIndex).lightChanging;
                    c.red = (c.targetAmbience.red - c.currentAmbience.red) / c.size;
                    c.green = (c.targetAmbience.green - c.currentAmbience.green) / c.size;
                    c.blue = (c.targetAmbience.blue - c.currentAmbience.blue) / c.size;
                    c.alpha = (c.targetAmbience.alpha - c.currentAmbience.alpha) / c.size;
                    c.name = levelConfigs.get(levelIndex).name;
                    ambienceQueue.add(c);
                    currentLevel = LevelLoader.currentLevelVO;
                    repeatCount = levelConfigs.get(levelIndex).repeat;
                    // decorList gathers the new level's decorations with ids 323 or 371, the ids
                    // addBackgroundActor looks for.
                    for (int i = 0; i < currentLevel.decorations.size(); i++) {
                        DecorVO d = currentLevel.decorations.get(i);
                        if (d.itemId == 323 || d.itemId == 371) {
                            decorList.add(d);
                        }
                    }
                    // Ground gets the new segments first; t, the last pending ground segment's
                    // width over scaleUnit*2, sizes the other layers' additions the way total does
                    // in loadLevel.
                    groundLayer.addSegments(currentLevel, repeatCount, 0);
                    float t = groundLayer.pendingSegments.get(groundLayer.pendingSegments.size() - 1).getWidth() / (scaleUnit * 2);
                    nearLayer.addSegments(currentLevel, repeatCount, t);
                    midLayer.addSegments(currentLevel, repeatCount, t);
                    farLayer.addSegments(currentLevel, repeatCount, t);
                    // A blend is scheduled only when this is the only queued entry and none is
                    // running; later entries wait their turn.
                    if (ambienceQueue.size() == 1 && ambienceRunning == false) {
                        scheduleAmbience(groundLayer.segments.get(0).getWidth() / groundLayer.speed);
                    }
                }
            }
            // Each frame moves the head colour by its per-second step times delta and applies it;
            // on timeout the exact target is applied, removing any rounding drift, and the head is
            // dropped.
            if (ambienceQueue.size() != 0 && ambienceRunning) {
                AmbienceColor c = ambienceQueue.get(0);
                c.currentAmbience.red += c.red * delta;
                c.currentAmbience.blue += c.blue * delta;
                c.currentAmbience.green += c.green * delta;
                c.currentAmbience.alpha += c.alpha * delta;
                ambienceTimer -= delta;
                applyAmbience(c.currentAmbience);
                if (ambienceTimer <= 0) {
                    applyAmbience(c.targetAmbience);
                    ambienceQueue.remove(0);
                    ambienceRunning = false;
                }
            }
            if (spawnEnabled) {
                // Walked backwards so remove(j) skips nothing; a slot whose item actor is detached
                // is dropped.
                for (int j = groundLayer.slots.size() - 1; j >= 0; j--) {
                    ItemSlot s = groundLayer.slots.get(j);
                    if (s.getItemActor().getParent() == null) {
                        groundLayer.slots.remove(j);
                    } else {
                        float scaleX = s.getItemActor().getParent().getX();
                        com.badlogic.gdx.scenes.scene2d.Actor a = resolveActor(s);
                        // The item box adds only the immediate parent's position to the resolved
                        // actor's, unlike the full parent walk in the hazard and bullet checks;
                        // the player box uses 1.15× its position and 0.85× its size.
                        com.badlogic.gdx.math.Rectangle rect = new com.badlogic.gdx.math.Rectangle(scaleX + a.getX(), s.getItemActor().getParent().getY() + a.getY(), a.getWidth() * a.getScaleX(), a.getHeight() * a.getScaleY());
                        com.badlogic.gdx.math.Rectangle rectPlayer = new com.badlogic.gdx.math.Rectangle(player.getX() * 1.15f, player.getY() * 1.15f, player.getWidth() * 0.85f, player.getHeight() * 0.85f);
                        // per-item hit box adjustments
                        if (s.getItemId() == 349 || s.getItemId() == 352) {
                            // e.g. a 100×80 box becomes 50×48 here, or 80×64 in the default case.
                            rect.width *= 0.5f;
                            rect.height *= 0.6f;
                        } else if (s.getItemId() == 378) {
                            // A 200×100 box at scale 1 becomes 150×115, shifted 30 px right and
                            // up.
                            rect.x += 30 * com.gartevik.alieninvasion.Dimensions.SCALE_X;
                            rect.y += 30 * com.gartevik.alieninvasion.Dimensions.SCALE_H;
                            rect.width -= 50 * com.gartevik.alieninvasion.Dimensions.SCALE_X;
                            rect.height *= 1.15f;
                        } else {
                            rect.width *= 0.8f;
                            rect.height *= 0.8f;
                        }
                        if (com.badlogic.gdx.math.Intersector.overlaps(rect, rectPlayer)) {
                            // An overlapped item whose id is in groundLayer.decorItemIds crashes
                            // the player, except id 330, which drains energy at 75 per second
                            // instead.
                            for (int i = 0; i < groundLayer.decorItemIds.length; i++) {
                                if (s.getItemId() != 330 && s.getItemId() == groundLayer.decorItemIds[i]) {
                                    crash();
                                }
                            }
                            if (s.getItemId() == 330) {
                                applyDamage(delta, 75f);
                            }
                        }
                        s = groundLayer.slots.get(j);
                        // Once a slot's x falls between 450 and 500 scaled px a warning is
                        // attached, once per slot thanks to highlighted.
                        float slotX = s.getItemActor().getParent().getX() + resolveActor(s).getX();
                        if (slotX > 450 * com.gartevik.alieninvasion.Dimensions.SCALE_X && slotX < 500 * com.gartevik.alieninvasion.Dimensions.SCALE_X) {
                            s = groundLayer.slots.get(j);
                            if (s.highlighted == false) {
                                s.highlighted = true;
                                // Size and position come from the decor's warningSize, warningX
                                // and warningY properties, which must parse as floats; the warning
                                // is added to the decor, so it scrolls with it.
                                float size = Float.parseFloat(((com.gartevik.alieninvasion.actor.elements.DecorActor) resolveActor(s)).getProperty("warningSize")) * com.gartevik.alieninvasion.Dimensions.SCALE_Y;
                                com.gartevik.alieninvasion.actor.WarningGroup warn = new com.gartevik.alieninvasion.actor.WarningGroup(this, size);
                                warn.setX(Float.parseFloat(((com.gartevik.alieninvasion.actor.elements.DecorActor) resolveActor(s)).getProperty("warningX")) * com.gartevik.alieninvasion.Dimensions.SCALE_X);
                                warn.setY(Float.parseFloat(((com.gartevik.alieninvasion.actor.elements.DecorActor) resolveActor(s)).getProperty("warningY")) * com.gartevik.alieninvasion.Dimensions.SCALE_H);
                                ((com.gartevik.alieninvasion.actor.elements.DecorActor) resolveActor(s)).addActor(warn);
                            }
                        }
                    }
                }
                // Walked backwards so remove(s) is safe; detached or caught bees are dropped, so a
                // caught bee leaves the list on the next frame.
                for (int s = groundLayer.interactables.size() - 1; s >= 0; s--) {
                    com.gartevik.alieninvasion.actor.elements.Bee b = groundLayer.interactables.get(s);
                    if (b.getParent() != null && b.caught == false) {
                        // Checked per frame: an open-winged bee past x 0 raises nearMissCount on
                        // two frames and on the third closes its wings and clears the combo.
                        if (b.getX() + b.getParent().getX() < 0 && b.wingsOpen) {
                            if (nearMissCount > 1) {
                                b.wingsOpen = false;
                                hitStreak = 0;
                                comboLevel = 0;
                                hud.lastCombo = -1;
                                nearMissCount = 0;
                            } else {
                                nearMissCount++;
                            }
                        }
                        com.badlogic.gdx.scenes.scene2d.Group gr = b.getParent();
                        // launchedByPlayer limits the launch to once per bee, on first contact with the
                        // wider 1.3× player box.
                        if (com.badlogic.gdx.math.Intersector.overlaps(new com.badlogic.gdx.math.Rectangle(gr.getX() + b.getX(), gr.getY() + b.getY(), b.getWidth(), b.getHeight()), new com.badlogic.gdx.math.Rectangle(player.getX(), player.getY() * 1.15f, player.getWidth() * 1.3f, player.getHeight())) && b.launchedByPlayer == false && player.disposed == false) {
                            b.launchedByPlayer = true;
                            b.launch(900, 2800);
                        }
                        gr = b.getParent();
                        com.badlogic.gdx.math.Rectangle rectA = new com.badlogic.gdx.math.Rectangle(gr.getX() + b.getX(), gr.getY() + b.getY(), b.getWidth(), b.getHeight());
                        // capture zone below the player
                        com.badlogic.gdx.math.Rectangle rectB = new com.badlogic.gdx.math.Rectangle(player.getX() + (30 * com.gartevik.alieninvasion.Dimensions.SCALE_X), player.getY() - (100 * com.gartevik.alieninvasion.Dimensions.SCALE_H), player.getWidth() * 0.75f, 50 * com.gartevik.alieninvasion.Dimensions.SCALE_H);
                        beeStageX = gr.getX() + b.getX();
                        // Only an overlap while firstHit is true records abducteeOffsetY;
                        // restartLevel does not set firstHit back.
                        if (com.badlogic.gdx.math.Intersector.overlaps(rectA, rectB) && firstHit) {
                            abducteeOffsetY = player.getY() - (gr.getY() + b.getY());
                            firstHit = false;
                        }
                        if (com.badlogic.gdx.math.Intersector.overlaps(rectA, rectB) && player.disposed == false) {
                            b.wingsOpen = true;
                            hitStreak++;
                            b.clearActions();
                            if (b.caught == false) {
                                b.caught = true;
                                // Streak 1–4 adds 1, 5–9 adds 2, 10–29 adds 3, 30+ adds 4; twelve
                                // straight catches give 4 + 10 + 9 = 23. comboLevel changes only
                                // from the fifth catch.
                                if (hitStreak >= 5 && hitStreak < 10) {
                                    comboLevel = 2;
                                    scoreGain += 2;
                                } else if (hitStreak >= 10 && hitStreak < 30) {
                                    comboLevel = 3;
                                    scoreGain += 3;
                                } else if (hitStreak >= 30) {
                                    comboLevel = 4;
                                    scoreGain += 4;
                                } else {
                                    scoreGain++;
                                }
                                // Coordinates become relative to the player: x is the bee's stage
                                // x minus player.x, y is minus abducteeOffsetY. The origin is centred for
                                // the shrink.
                                b.setY(-abducteeOffsetY);
                                b.active = false;
                                b.setOriginX(b.getWidth() / 2f);
                                b.setOriginY(b.getHeight() / 2f);
                                b.setX(beeStageX - player.getX());
                                // The x scale sign follows horizontalSpeed so the bee keeps its
                                // facing while shrinking to 0.6 in 0.5 s.
                                com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction scale = com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo((b.horizontalSpeed > 0 ? 1 : -1) * 0.6f, 0.6f, 0.5f);
                                player.addAbductee(b);
                                b.addAction(scale);
                                if (game.gameData.prefs.soundOn) {
                                    game.gameData.sounds.play("chimneyaccept", 0.2f);
                                }
                            }
                        }
                        // The magnet pulls bees at least 10 scaled px into the stage and under 400
                        // ahead of the player, only while the player is below 350 scaled px; the
                        // target, 60 px under the player, is converted to the bee's parent space.
                        if (hud.magnetActive) {
                            com.badlogic.gdx.scenes.scene2d.Group bp = b.getParent();
                            float xm = bp.getX() + b.getX();
                            float pdif = (xm - player.getX());
                            if (xm < 10 * com.gartevik.alieninvasion.Dimensions.SCALE_X || pdif >= 400 * com.gartevik.alieninvasion.Dimensions.SCALE_X || player.getY() >= 350 * com.gartevik.alieninvasion.Dimensions.SCALE_H) {
                                continue;
                            }
                            b.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(player.getX() - bp.getX(), player.getY() - bp.getY() - (60 * com.gartevik.alieninvasion.Dimensions.SCALE_H), 0.3f));
                        }
                    } else {
                        groundLayer.interactables.remove(s);
                    }
                }
                for (int t = 0; t < enemyGroup.getChildren().size; t++) {
                    // Each rocket box is inset 10% per side and tested against a player box 1.3×
                    // wide and 0.35× tall.
                    com.gartevik.alieninvasion.actor.RocketWarning m = (com.gartevik.alieninvasion.actor.RocketWarning) enemyGroup.getChildren().get(t);
                    if (com.badlogic.gdx.math.Intersector.overlaps(new com.badlogic.gdx.math.Rectangle(m.getX() + m.getWidth() * 0.1f, m.getY() + m.getHeight() * 0.1f, m.getWidth() * 0.8f, m.getHeight() * 0.8f), new com.badlogic.gdx.math.Rectangle(player.getX(), player.getY(), player.getWidth() * 1.3f, player.getHeight() * 0.35f))) {
                        System.out.println("rocket touch");
                        crash();
                    }
                }
                for (int m = 0; m < groundLayer.hazardUfos.size(); m++) {
                    com.gartevik.alieninvasion.actor.elements.Ufo s = groundLayer.hazardUfos.get(m);
                    float xc = s.getX();
                    float yc = s.getY();
                    com.badlogic.gdx.scenes.scene2d.Group g = s.getParent();
                    // Parent offsets are summed up to the root to get stage coordinates; stopped
                    // hazards are skipped.
                    while (g != null) {
                        xc += g.getX();
                        yc += g.getY();
                        g = g.getParent();
                    }
                    if (s.stopped == false) {
                        if (com.badlogic.gdx.math.Intersector.overlaps(new com.badlogic.gdx.math.Rectangle(xc, yc, s.getWidth(), s.getHeight()), new com.badlogic.gdx.math.Rectangle(player.getX(), player.getY(), player.getWidth() * 0.85f, player.getHeight() * 0.85f))) {
                            crash();
                        }
                    }
                }
                for (int h = 0; h < actors.size(); h++) {
                    com.gartevik.alieninvasion.actor.BulletGlow b = actors.get(h);
                    if (b.getParent() != null) {
                        float xc = b.getX();
                        float yc = b.getY();
                        com.badlogic.gdx.scenes.scene2d.Group g = b.getParent();
                        while (g != null) {
                            xc += g.getX();
                            yc += g.getY();
                            g = g.getParent();
                        }
                        if (com.badlogic.gdx.math.Intersector.overlaps(new com.badlogic.gdx.math.Rectangle(xc, yc, b.getWidth(), b.getHeight()), new com.badlogic.gdx.math.Rectangle(player.getX(), player.getY(), player.getWidth() * 0.85f, player.getHeight() * 0.85f))) {
                            crash();
                        }
                    } else {
                        // A detached bullet is removed and h stepped back so the next one is not
                        // skipped.
                        b.remove();
                        actors.remove(h);
                        h--;
                    }
                }
            }
            for (int i = 0; i < trails.size(); i++) {
                // Trails scroll left at scaleUnit*2 px per second, 360 at scale 1, so one at x 500
                // is disposed after about 1.67 s.
                trails.get(i).setX(trails.get(i).getX() - (scaleUnit * delta * 2));
                if (trails.get(i).getX() < -100 * com.gartevik.alieninvasion.Dimensions.SCALE_X) {
                    trails.get(i).dispose();
                    trails.remove(i);
                    i--;
                }
            }
            if (explosion != null) {
                explosion.setX(player.getX() + player.getWidth() / 2f);
                explosion.setY(player.getY() + player.getHeight() / 2f);
            }
            elapsed += delta;
            // Every 2 s a sheep is added to the ground; resetting to 0 discards any overshoot.
            if (elapsed > 2) {
                groundLayer.addSheepik();
                elapsed = 0;
            }
            warningManager.update(delta);
            // super.act runs last, so this frame's checks used positions from the previous frame's
            // actions.
            super.act(delta);
        }
    }

    public final ConfigDurationVO findLevel(String levelId) {
        // Linear search by name: the first match wins, null when none matches.
        for (int i = 0; i < levelConfigs.size(); i++) {
            if (levelConfigs.get(i).name.equals(levelId)) {
                return levelConfigs.get(i);
            }
        }
        return null;
    }

    public final void scheduleAmbience(float time) {
        // An empty queue schedules nothing.
        if (ambienceQueue.size() == 0) {
            return;
        }
        // A 1800 px segment at speed 300 gives 6 s; minus a head size of 2, ItemSpawnUpdater runs
        // after 4 s.
        time = time - ambienceQueue.get(0).size;
        com.gartevik.alieninvasion.timing.DelayedRunner.schedule(new com.gartevik.alieninvasion.timing.DelayedAction(time, false, new ItemSpawnUpdater(this)));
    }

    /**
     * Adds to the saved total what scoreGain has grown by since the last call, so pausing and then
     * restarting counts the run once.
     */
    public final int addScore() {
        // e.g. scoreGain 7 at a pause adds 7; at restart with scoreGain 9 only 2 more are added.
        game.gameData.prefs.allSheep += scoreGain - scoreAdded;
        scoreAdded = scoreGain;
        return game.gameData.prefs.allSheep;
    }

    public final int getBestDistance() {
        // Returns the larger of the saved best and this run's distance without storing it;
        // restartLevel stores it.
        int s = game.gameData.prefs.maxDistance;
        if (groundLayer.distanceUnits > s) {
            s = groundLayer.distanceUnits;
        }
        return s;
    }
}
