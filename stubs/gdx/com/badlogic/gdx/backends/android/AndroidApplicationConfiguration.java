/* Stand-in for libGDX's early API (see README): backend settings (kept, not used). */
package com.badlogic.gdx.backends.android;

/** Settings for the Android backend. */
public class AndroidApplicationConfiguration {
	public boolean useGL20;
	public boolean useWakelock;
}
