package com.pridano.engine;

import com.badlogic.gdx.audio.Sound;

/** Plays the loaded sounds by name; nothing while the engine's sound is off. */
public class SoundManager {
	public void playSound(String name) {
		playSound(name, 1);
	}

	public void playSound(String name, float volume) {
		if (BaseEngine.isSoundOn())
			((Sound) BaseEngine.get().resources.get(name)).play(volume);
	}
}
