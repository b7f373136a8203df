/* Stand-in for libGDX's early API (see README): the application services. */
package com.badlogic.gdx;

/** The running application. */
public interface Application {
	Preferences getPreferences(String name);
}
