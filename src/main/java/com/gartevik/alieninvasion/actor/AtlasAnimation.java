package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Loads an animation from an atlas.
 * 
 */
public final class AtlasAnimation extends Actor {

	protected AtlasRegion[]	frames;
	protected float					frameDuration;
	protected int						frameCount;
	public boolean					loop;
	private int							targetFrame		= -1;
	private float						speed					= 1.0f;

	protected int						frameWidth, frameHeight;
	protected boolean				reverse				= false;
	private boolean					finished			= true;
	protected float					elapsed				= 0.0f;
	protected int						frame					= -1;
	public AnimationListener	listener;

	protected int						loopStart, lastFrame;

	public AtlasAnimation(TextureAtlas atlas) {
		setName("animation");

		setOriginX(0);
		setOriginY(0);

		Array<TextureAtlas.AtlasRegion> regions = atlas.getRegions();
		frames = new AtlasRegion[regions.size];

		// Every frame takes the size of the first region, so an empty atlas fails here.
		frameHeight = regions.get(0).originalHeight;
		frameWidth = regions.get(0).originalWidth;
		setWidth(frameWidth);
		setHeight(frameHeight);

		frameCount = regions.size;

		for (int i = 0; i < regions.size; i++) {
			String name = regions.get(i).name;
			// Region names must carry a 1-based frame number in their digits, e.g. "frame07" goes
			// to index 6. A name with no digits makes parseInt throw.
			frames[Integer.parseInt(name.replaceAll("[^0-9]", "")) - 1] = regions.get(i);
		}
		// Sets up a one-shot 24 fps run but does not play it, because finished stays true until
		// play() or seekFrame().
		start(24, false);
	}

	public final void stop() {
		finished = true;
	}

	/**
	 * Plays the animation
	 */
	public final void play() {
		frame = 0;
		targetFrame = lastFrame;
		reverse = false;
		finished = false;
	}

	/**
	 * Seeks to the specified frame. The target is clamped to the range of
	 * the animation.
	 */
	public final void seekFrame(int target) {
		// Out-of-range targets clamp, e.g. with 10 frames a target of 15 becomes 9 and -3 becomes
		// 0.
		if (target >= frameCount)
			target = frameCount - 1;
		if (target < 0)
			target = 0;

		// Direction comes from the current frame. A target equal to the current frame changes
		// nothing.
		if (frame != target) {
			if (frame > target)
				reverse = true;
			else
				reverse = false;

			targetFrame = target;
			finished = false;
		}
	}

	/**
	 * Returns the current frame number.
	 */
	public final int getFrame() {
		return frame;
	}

	/**
	 * Sets up a looping full animation seek, from frame 0 to the end of the
	 * animation, at 24 frames per second.
	 */
	public final void playLoop() {
		start(24, true);
	}

	/**
	 * Sets up a full animation seek from frame 0 to the end of the animation
	 * at the given frame rate.
	 * 
	 * @param framesPerSecond
	 *          Frame rate on frames per second
	 * @param loop
	 *          True to play the animation in loop, false otherwise
	 */
	public final void start(int framesPerSecond, boolean loop) {
		loopStart = 0;
		lastFrame = frameCount - 1;
		targetFrame = lastFrame;
		frame = 0;
		// 24 fps gives about 0.0417 s per frame.
		frameDuration = 1 / (float) framesPerSecond;
		this.loop = loop;
		if (loopStart > lastFrame)
			reverse = true;
		else
			reverse = false;
	}

	@Override
	public final void act(float delta) {

		if (finished)
			return;

		// Speed divides the frame time, so 2.0 plays twice as fast.
		float f = frameDuration / speed;
		elapsed += delta;
		// At most one frame advances per call and any extra elapsed time is dropped, so a long
		// delta does not skip frames.
		if (elapsed > f) {

			if (!finished)
				if (reverse)
					frame--;
				else
					frame++;

			elapsed = 0.0f;

			// Past the target, a loop restarts at loopStart. Otherwise playback stops and the
			// frame is clamped to lastFrame so draw() stays in bounds.
			if ((frame > targetFrame && !reverse) || (frame < targetFrame && reverse)) {
				if (loop)
					frame = loopStart;
				else {
					if (listener != null) {
						listener.onFinished(this);
						finished = true;
						if (frame > lastFrame)
							frame = lastFrame;

					} else {
						finished = true;
						if (frame > lastFrame)
							frame = lastFrame;
					}
				}
			}
			// In a one-shot run, landing exactly on the target stops playback, clears the target
			// and notifies the listener.
			if (!loop && targetFrame != -1 && frame == targetFrame) {
				targetFrame = -1;
				finished = true;
				if (listener != null)
					listener.onFinished(this);
			}
		}
		super.act(delta);
	}

	/**
	 * Renders the animation.
	 */
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Tint alpha combines this actor's alpha with the parent's.
		batch.setColor(1.0f, 1.0f, 1.0f, getColor().a * parentAlpha);
		batch.draw(frames[frame], getX() + frames[frame].offsetX, getY() + frames[frame].offsetY, getOriginX(), getOriginY(), frames[frame].getRegionWidth(), frames[frame].getRegionHeight(),
				getScaleX(), getScaleY(), getRotation());
	}
}
