/*
 * Drives the player's craft in a level. While the level is not paused, each act applies
 * touch-driven lift or scaled gravity, holds the craft between a ground line and a ceiling, and
 * moves the camera near the top. It also rocks or tilts the sprite, drains energy into the glow
 * overlay and pulls abducted Bee children up toward the craft's centre. UfoTouchListener sets the
 * touch flags that act reads, and UfoCycleListener is run by a Timer that act advances. deactivate
 * stops the timer, input and lights; destroy releases the effect, lights and lasers.
 */
package com.gartevik.alieninvasion.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.actor.elements.Bee;
import com.gartevik.alieninvasion.actor.elements.FadingLightElement;
import com.gartevik.alieninvasion.effects.EffectActor;
import box2dLight.ConeLight;
import com.gartevik.alieninvasion.manager.SessionManager;
import com.gartevik.alieninvasion.timing.Timer;

import java.util.ArrayList;

public final class Ufo extends Group {

	private GameLevel screen;
	private SessionManager assets;

	/**
	 * Units per second, positive upward; set to a fixed lift while touching, otherwise reduced by
	 * gravity and capped at -800 scaled units.
	 */
	private float verticalVelocity = 0;
	private float gravity = 1300;
	private float hoverAngle = 0;
	private float tiltAngle = 0;
	private float time = 0;

	/**
	 * True while the craft rests on the ground line; it lets the ground crash spawn once per
	 * landing and runs the trail each frame.
	 */
	private boolean hovering = false;

	boolean touchReleased = false;

	boolean touching = false;

	/**
	 * Kept apart from hovering so the screen shake and effect fade happen once per landing.
	 */
	private boolean landed = false;

	int cycleIndex = 0;

	ArrayList<FadingLightElement> lasers = new ArrayList<FadingLightElement>();

	private float fadeRate = 10;

	/**
	 * Raised by addEnergy and drained at fadeRate per second; energy / 100 becomes the hot
	 * overlay's alpha, so 50 gives alpha 0.5.
	 */
	private float energy = 0;
	private float maxEnergy = 100;

	public boolean disposed = false;

	private float capacity = 100;

	/**
	 * Fully qualified because this class shares the simple name Ufo.
	 */
	public ArrayList<com.gartevik.alieninvasion.actor.elements.Ufo> pickups;
	public ArrayList<Bee> abductees;

	private Image ufoImage;
	private Image hotImage;
	private EffectActor abductEffect;

	private ConeLight glowOuter;
	private ConeLight glowInner;

	private InputListener touchListener;

	private Timer timer;

	/**
	 * This is just a group element
	 */
	public Ufo(GameLevel screen, SessionManager assets, float x, float y) {

		this.screen = screen;
		this.assets = assets;

		this.setX(x);
		this.setY(y);

		pickups = new ArrayList<com.gartevik.alieninvasion.actor.elements.Ufo>();

		abductees = new ArrayList<Bee>();

		ufoImage = new Image(this.assets.getRegion("ufo"));
		ufoImage.setName("ufo");
		hotImage = new Image(this.assets.getRegion("ufoHot"));

		setWidth(ufoImage.getWidth());
		setHeight(ufoImage.getHeight());

		ufoImage.setOriginX(ufoImage.getWidth() / 2f);
		ufoImage.setOriginY(0);

		hotImage.setX(0);
		hotImage.setY(0);
		hotImage.getColor().a = 0;
		hotImage.setOriginX(hotImage.getWidth() / 2f);
		hotImage.setOriginY(0);

		abductEffect = new EffectActor("abductEffect", this.screen);
		abductEffect.effect.start();
		abductEffect.setX(ufoImage.getWidth() / 2f);
		abductEffect.setY(0);

		// Lights sit at the group's centre divided by 10, the same conversion act uses each frame,
		// and point at 270 degrees, straight down.
		glowOuter = new ConeLight(this.screen.lights, 5, new Color(0.44705883f, 0.76862746f, 0.8745098f, 0.4f), 20,
		        (this.getX() + getWidth() / 2) / 10, (this.getY() + getHeight() / 2) / 10, 270, 30);

		glowInner = new ConeLight(this.screen.lights, 5, new Color(0.44705883f, 0.76862746f, 0.8745098f, 0.6f), 20,
		        (this.getX() + getWidth() / 2) / 10, (this.getY() + getHeight() / 2) / 10, 270, 20);

		touchListener = new UfoTouchListener(this);

		// Attached to the level rather than the craft, so touches on the level drive it;
		// deactivate removes it again.
		this.screen.addListener(touchListener);

		// Adding order sets draw order: the effect goes behind the craft image and the hot overlay
		// on top.
		addActor(abductEffect);
		addActor(ufoImage);
		addActor(hotImage);

		lasers.add(FadingLightElement.createFaded(this.screen, new Color(1f, 0f, 0f, 1), 7));
		lasers.add(FadingLightElement.createFaded(this.screen, new Color(1f, 0f, 0f, 1), 7));
		lasers.add(FadingLightElement.createFaded(this.screen, new Color(1f, 0f, 0f, 1), 7));
		lasers.add(FadingLightElement.createFaded(this.screen, new Color(1f, 0f, 0f, 1), 7));
		lasers.add(FadingLightElement.createFaded(this.screen, new Color(1f, 0f, 0f, 1), 7));
		lasers.add(FadingLightElement.createFaded(this.screen, new Color(1f, 0f, 0f, 1), 7));

		// Start delays step by 15 scaled units per laser.
		lasers.get(0).startDelay = 30f * Dimensions.SCALE_X;
		lasers.get(1).startDelay = 45f * Dimensions.SCALE_X;
		lasers.get(2).startDelay = 60f * Dimensions.SCALE_X;
		lasers.get(3).startDelay = 75f * Dimensions.SCALE_X;
		lasers.get(4).startDelay = 90f * Dimensions.SCALE_X;
		lasers.get(5).startDelay = 105f * Dimensions.SCALE_X;

		lasers.get(0).elapsed = (ufoImage.getHeight() / 2);
		lasers.get(1).elapsed = (ufoImage.getHeight() / 2);
		lasers.get(2).elapsed = (ufoImage.getHeight() / 2);
		lasers.get(3).elapsed = (ufoImage.getHeight() / 2);
		lasers.get(4).elapsed = (ufoImage.getHeight() / 2);
		lasers.get(5).elapsed = (ufoImage.getHeight() / 2);

		addActor(lasers.get(0));
		addActor(lasers.get(1));
		addActor(lasers.get(2));
		addActor(lasers.get(3));
		addActor(lasers.get(4));
		addActor(lasers.get(5));

		// UfoCycleListener is called through this timer, which advances only through timer.update
		// in act and therefore not while the level is paused.
		timer = new Timer(0.1f, true, true, new UfoCycleListener(this));
	}

	@Override
	public void act(float delta) {
		// The whole update, including children via super.act, is skipped while paused.
		if (!screen.paused) {
			time += delta;

			// cosDeg(time * 300) repeats every 1.2 s, so the outer cone swings between 25 and 35
			// degrees and the inner between 17 and 23.
			glowOuter.setConeDegree(30 + MathUtils.cosDeg(time * 300) * 5);
			glowInner.setConeDegree(20 + MathUtils.cosDeg(time * 300) * 3);
			glowOuter.setPosition((this.getX() + getWidth() / 2) / 10, (getY() + getHeight() / 2) / 10);
			glowInner.setPosition((this.getX() + getWidth() / 2) / 10, (getY() + getHeight() / 2) / 10);

			// At 60 fps with SCALE_H 1, falling loses 1300 * 0.0167 ≈ 21.7 units/s of velocity per
			// frame.
			if (touching) {
				verticalVelocity = 370f * Dimensions.SCALE_H;
			} else {
				verticalVelocity -= (gravity * delta) * Dimensions.SCALE_H;
			}

			setY(getY() + verticalVelocity * delta);

			if (verticalVelocity < -800 * Dimensions.SCALE_H) {
				verticalVelocity = -800 * Dimensions.SCALE_H;
			}

			// The ground line is 63 scaled units; every frame spent there applies damage through
			// screen.applyDamage.
			if (getY() <= 63 * Dimensions.SCALE_H) {
				verticalVelocity = 0;
				setY(63 * Dimensions.SCALE_H);
				screen.applyDamage(delta, 35);
				if (!hovering) {
					hovering = true;
					screen.spawnGroundCrash();
				}

				if (!landed) {
					landed = true;
					screen.shakeScreen(3, 0.7f);
					abductEffect.addAction(Actions.fadeOut(0.2f));
				}
			} else {
				landed = false;

				if (hovering) {
					hovering = false;
					ufoImage.setRotation(0);
					screen.stopLastTrail();
					abductEffect.addAction(Actions.fadeIn(0.2f));
				}
			}

			// Ceiling is 10 scaled units above the level height.
			if (getY() >= screen.getHeight() + (10 * Dimensions.SCALE_X)) {
				setY(screen.getHeight() + (10 * Dimensions.SCALE_X));
			}

			// Past this height the camera follows at half speed: height 480 and y 420 give extra
			// 360, value 30 and camera y 270.
			if (getY() >= screen.getHeight() - 120 * Dimensions.SCALE_X) {
				float extra = (screen.getHeight() - 120 * Dimensions.SCALE_H);
				float value = (getY() - extra) / 2f;
				screen.getCamera().position.y = value + screen.getHeight() / 2 + 0;
			}

			if (hovering) {
				hoverAngle += (700 * delta);
				// (cos + 1) * 2 spans 0 to 4, so the grounded rocking stays between 6 and 10
				// degrees.
				ufoImage.setRotation(10 - (float) ((Math.cos(hoverAngle * MathUtils.degreesToRadians) + 1) * 2));
				screen.updateTrail();
			} else {
				tiltAngle += (200 * delta);
				// In flight the tilt swings between -3 and 3 degrees.
				ufoImage.setRotation(0 - (float) (Math.cos(tiltAngle * MathUtils.degreesToRadians + 1) * 3));
			}

			// spawnEnabled is set on every frame with energy left; energy 5 at fadeRate 10 lasts
			// 0.5 s and can end slightly below zero.
			if (energy > 0) {

				screen.spawnEnabled = true;
				energy -= fadeRate * delta;
			}

			timer.update(delta);

			hotImage.setRotation(ufoImage.getRotation());
			hotImage.getColor().a = energy / 100;

			for (int i = 0; i < abductees.size(); i++) {
				Bee creature = abductees.get(i);

				if (creature != null) {

					Color color = creature.getColor();

					// Alpha scales with the Bee's depth below the craft minus 10 scaled units,
					// floored at 0, so it fades as it rises.
					float val = (Math.abs(creature.getY()) - Dimensions.SCALE_H * 10) / screen.abducteeOffsetY;

					if (val >= 0) {
						creature.setColor(color.r, color.g, color.b, color.a = val);
					} else {
						creature.setColor(color.r, color.g, color.b, color.a = 0);
					}

					// The Bee slides at 350 units/s toward the centred x until within 10 scaled
					// units of it.
					if (Math.abs(creature.getX() - (getWidth() / 2 - creature.getWidth() / 2)) >= Dimensions.SCALE_X * 10) {

						creature.setX(creature.getX() + (creature.getX() - (getWidth() / 2 - creature.getWidth() / 2) > 0 ? -1 : 1)
						        * (delta * 350));
					}

					if (creature.getY() < -10 * Dimensions.SCALE_H) {

						// Its local y is relative to the craft, so this keeps its stage y at or
						// above 60 scaled units while it rises at 290 scaled units/s.
						if (-creature.getY() > getY() - (60 * Dimensions.SCALE_H)) {
							creature.setY(-(getY() - (60 * Dimensions.SCALE_H)));
						}

						creature.setY(creature.getY() + 290f * delta * Dimensions.SCALE_H);

					} else {
						// Set on every frame an abductee is within 10 scaled units of the craft's
						// base.
						screen.firstHit = true;
					}

				}
			}

			super.act(delta);
		}
	}

	public void addEnergy(float energy) {
		this.energy += energy;
	}

	public float getEnergy() {
		return energy;
	}

	public float getMaxEnergy() {
		return maxEnergy;
	}

	/**
	 * Stops activity without removing the craft from its parent; destroy releases the rest.
	 */
	public void deactivate() {

		disposed = true;

		timer.cancel();

		for (int i = 0; i < lasers.size(); i++) {

			lasers.get(i).fadeOut();
		}

		this.screen.removeListener(touchListener);

		glowOuter.setActive(false);
		glowInner.setActive(false);
	}

	public void destroy() {

		abductEffect.effect.dispose();

		glowOuter.remove();
		glowInner.remove();

		// Lasers are cleared afterwards, so a repeat call finds no lasers to remove.
		for (int i = 0; i < lasers.size(); i++) {
			lasers.get(i).remove();
		}

		lasers.clear();
	}

	/**
	 * Made a child so its coordinates are local to the craft, which the pulling in act relies on.
	 */
	public void addAbductee(Bee sheep) {

		addActor(sheep);

		abductees.add(sheep);
	}

}
