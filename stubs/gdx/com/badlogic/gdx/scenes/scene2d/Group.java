/* Stand-in for libGDX's early API (see README): an actor holding child actors. */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/** An actor whose children are drawn in order, relative to it, and hit topmost first. */
public class Group extends Actor {
	final List<Actor> children = new ArrayList<Actor>();
	Actor focused;

	public Group() {
	}

	public Group(String name) {
		super(name);
	}

	public void addActor(Actor actor) {
		if (actor.parent != null)
			actor.parent.removeActor(actor);
		children.add(actor);
		actor.parent = this;
	}

	public void removeActor(Actor actor) {
		if (children.remove(actor))
			actor.parent = null;
	}

	public void clear() {
		for (Actor a : children)
			a.parent = null;
		children.clear();
	}

	@Override
	public void act(float delta) {
		for (Actor a : children.toArray(new Actor[0]))
			a.act(delta);
	}

	/** Draws the visible children with this group's alpha passed down. */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (!visible)
			return;
		batch.translate(x, y);
		for (int i = 0; i < children.size(); i++) {
			Actor a = children.get(i);
			if (a.visible)
				a.draw(batch, parentAlpha * color.a);
		}
		batch.translate(-x, -y);
	}

	/** Offers the touch to the visible children under it, topmost first; the first accepting one gets the touchUp. */
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor a = children.get(i);
			if (a.visible && a.hit(x - a.x, y - a.y) != null && a.touchDown(x - a.x, y - a.y, pointer)) {
				focused = a;
				return true;
			}
		}
		return false;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		Actor a = focused;
		focused = null;
		if (a != null)
			a.touchUp(x - a.x, y - a.y, pointer);
	}

	/** The topmost visible child hit, or null. */
	@Override
	public Actor hit(float x, float y) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor a = children.get(i);
			Actor hit = a.visible ? a.hit(x - a.x, y - a.y) : null;
			if (hit != null)
				return hit;
		}
		return null;
	}
}
