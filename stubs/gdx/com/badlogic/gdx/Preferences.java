/* Stand-in for libGDX's early API (see README): persisted key-value settings. */
package com.badlogic.gdx;

/** Named settings; puts are written on flush. */
public interface Preferences {
	int getInteger(String key);

	String getString(String key, String defValue);

	Preferences putInteger(String key, int val);

	Preferences putString(String key, String val);

	void flush();
}
