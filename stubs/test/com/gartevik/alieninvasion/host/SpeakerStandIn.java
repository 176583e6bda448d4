// Stand-in for the phone's speaker: the game's Gdx.audio. Sounds and music load from their
// files as usual, and every play, loop, stop and volume change is written to a record that a
// run reads back.
package com.gartevik.alieninvasion.host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.audio.AudioRecorder;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

public final class SpeakerStandIn implements Audio {

	/** One line per call: "play sounds/click.ogg 0.3", "music play sounds/ufo.ogg". */
	public final List<String> record = Collections.synchronizedList(new ArrayList<String>());
	public final List<MusicTrack> tracks = new ArrayList<MusicTrack>();

	public long count(String line) {
		synchronized (record) {
			return record.stream().filter(line::equals).count();
		}
	}

	public long countStarting(String prefix) {
		synchronized (record) {
			return record.stream().filter(l -> l.startsWith(prefix)).count();
		}
	}

	@Override
	public AudioDevice newAudioDevice(int samplingRate, boolean isMono) {
		throw new GdxRuntimeException("no audio device");
	}

	@Override
	public AudioRecorder newAudioRecorder(int samplingRate, boolean isMono) {
		throw new GdxRuntimeException("no audio recorder");
	}

	@Override
	public Sound newSound(final FileHandle file) {
		if (!file.exists()) {
			throw new GdxRuntimeException("missing sound " + file.path());
		}
		final String path = file.path();
		return (Sound) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Sound.class},
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("play") || name.equals("loop")) {
						record.add(name + " " + path + " " + (args == null ? 1f : (Float) args[0]));
						// Every play or loop returns id 1; libGDX gives each instance its own id.
						return 1L;
					}
					if (name.equals("stop") || name.equals("dispose")) {
						record.add(name + " " + path);
					}
					if (name.equals("hashCode")) {
						return System.identityHashCode(proxy);
					}
					if (name.equals("equals")) {
						return proxy == args[0];
					}
					// Other Sound calls (volume, pitch, pan, pause) do nothing here.
					return method.getReturnType() == long.class ? 0L : null;
				});
	}

	@Override
	public Music newMusic(FileHandle file) {
		if (!file.exists()) {
			throw new GdxRuntimeException("missing music " + file.path());
		}
		MusicTrack track = new MusicTrack(file.path());
		tracks.add(track);
		return track;
	}

	/** A music track that keeps its state. */
	public final class MusicTrack implements Music {
		public final String path;
		public boolean playing, looping;
		public float volume = 1f;

		MusicTrack(String path) {
			this.path = path;
		}

		@Override
		public void play() {
			playing = true;
			record.add("music play " + path);
		}

		@Override
		public void pause() {
			playing = false;
			record.add("music pause " + path);
		}

		@Override
		public void stop() {
			playing = false;
			record.add("music stop " + path);
		}

		@Override
		public boolean isPlaying() {
			return playing;
		}

		@Override
		public void setLooping(boolean isLooping) {
			looping = isLooping;
		}

		@Override
		public boolean isLooping() {
			return looping;
		}

		@Override
		public void setVolume(float volume) {
			this.volume = volume;
		}

		@Override
		public float getVolume() {
			return volume;
		}

		@Override
		public void setPan(float pan, float volume) {
			this.volume = volume;
		}

		/**
		 * Seeking is ignored and getPosition stays 0, unlike libGDX Music.
		 */
		@Override
		public void setPosition(float position) {
		}

		@Override
		public float getPosition() {
			return 0;
		}

		@Override
		public void dispose() {
			playing = false;
			record.add("music dispose " + path);
		}

		/**
		 * The listener is dropped and a track never ends on its own, so isPlaying stays true until
		 * stop, pause or dispose.
		 */
		@Override
		public void setOnCompletionListener(OnCompletionListener listener) {
		}
	}
}
