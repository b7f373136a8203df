/* Stand-in for libGDX's early API (see README): input routing. */
package com.badlogic.gdx;

/** Routes keys and touches to one input processor. */
public interface Input {
	void setInputProcessor(InputProcessor p);

	InputProcessor getInputProcessor();

	void setCatchBackKey(boolean catchBack);

	boolean isCatchBackKey();

	/** Key codes (Android's). */
	static class Keys {
		public static final int BACK = 4;
		public static final int ESCAPE = 131;
	}
}
