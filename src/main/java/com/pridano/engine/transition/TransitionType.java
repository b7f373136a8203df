package com.pridano.engine.transition;

/** How a new main scene comes in: fading in, sliding in from the right, or from the left. */
public enum TransitionType {
	Transparent, MoveInLeft, MoveInRight
}
