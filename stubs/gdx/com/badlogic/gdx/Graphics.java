/* Stand-in for libGDX's early API (see README): the screen size and frame time. */
package com.badlogic.gdx;

/** Screen size in pixels and the last frame's duration in seconds. */
public interface Graphics {
	int getWidth();

	int getHeight();

	float getDeltaTime();
}
