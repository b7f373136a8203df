/* Stand-in for libGDX's early API (see README): the global engine services. */
package com.badlogic.gdx;

/** Global access to the running application's services. */
public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static Audio audio;
}
