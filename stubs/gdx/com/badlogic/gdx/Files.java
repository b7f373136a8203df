/* Stand-in for libGDX's early API (see README): file access. */
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

/** Opens the application's bundled files. */
public interface Files {
	FileHandle internal(String path);
}
