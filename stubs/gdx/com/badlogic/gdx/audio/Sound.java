/* Stand-in for libGDX's early API (see README): a sound (plays nothing). */
package com.badlogic.gdx.audio;

/** A loaded sound effect. */
public interface Sound {
	long play();

	long play(float volume);

	void dispose();
}
