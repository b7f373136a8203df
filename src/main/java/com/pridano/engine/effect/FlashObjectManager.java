/*
 * Keeps one FlashableObject per actor and advances all of them from a single update call each
 * frame. Pausing stops that forwarding but keeps every entry.
 */
package com.pridano.engine.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectMap;

public class FlashObjectManager {
	boolean isPause = false;
	ObjectMap<Actor, FlashableObject> flashableObjs;
	public FlashObjectManager () {
		flashableObjs = new ObjectMap<Actor, FlashableObject>();
	}
	
	public void addObj(Actor flashableObj, Color[] colors,
			float flashOnInterval) {
		// Adding an actor that is already registered replaces its earlier flash state, since the
		// map holds one entry per actor.
		flashableObjs.put(flashableObj, new FlashableObject(flashableObj, colors, flashOnInterval));
	}
	
	public void addObj(Actor flashableObj, Color[] colors,
			float flashOnInterval, FlashableObject.OnColorChanged colorChanged) {
		FlashableObject flashable = new FlashableObject(flashableObj, colors, flashOnInterval);
		flashable.setColorChanged(colorChanged);
		flashableObjs.put(flashableObj, flashable);
	}
	
	public void removeObj(Actor flashableObj) {
		if(flashableObjs.containsKey(flashableObj)) 
			flashableObjs.remove(flashableObj);
	}
	
	public boolean exists(Actor obj) {
		return flashableObjs.containsKey(obj);
	}
	
	public void clearAll() {
		flashableObjs.clear();
	}

	public void update(float delta) {
		// Deltas received while paused are dropped rather than stored, so flashing resumes where
		// it stopped.
		if(!isPause) {
			for(FlashableObject obj : flashableObjs.values()) {
				obj.update(delta);
			}
		}
	}
	
	public void pause() {
		this.isPause = true;
	}
	
	public void resume() {
		this.isPause = false;
	}
}
