/* Stand-in for libGDX's early API (see README): a click callback. */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Told when an actor is clicked, with the point in the actor's coordinates. */
public interface ClickListener {
	void click(Actor actor, float x, float y);
}
