/* Stand-in for libGDX's early API (see README): audio. */
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

/** Creates sounds. */
public interface Audio {
	Sound newSound(FileHandle file);
}
