/* Stand-in for libGDX's early API (see README): input routing. */
package com.badlogic.gdx;

/** Routes keys and touches to one input processor. */
public interface Input {
	void setInputProcessor(InputProcessor p);

	void setCatchBackKey(boolean catchBack);

}
