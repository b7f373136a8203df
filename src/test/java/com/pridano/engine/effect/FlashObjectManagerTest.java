/*
 * Drives a flash manager holding two actors with the same three colours and a one-second interval,
 * one with a colour-change listener and one without. It checks stepping, pausing, removal and
 * clearing.
 */
package com.pridano.engine.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FlashObjectManagerTest {
	static final Color[] COLORS = {Color.BLUE, Color.GREEN, Color.GRAY};
	FlashObjectManager manager = new FlashObjectManager();
	Actor told = new Actor(), silent = new Actor();
	List<Color> changes = new ArrayList<Color>();

	public FlashObjectManagerTest() {
		manager.addObj(told, COLORS, 1, new FlashableObject.OnColorChanged() {
			public void onColorChanged(Color color) {
				changes.add(color);
			}
		});
		manager.addObj(silent, COLORS, 1);
	}

	/**
	 * Compares r, g and b only, so alpha is left out of the check.
	 */
	static String rgb(Color c) {
		return c.r + "," + c.g + "," + c.b;
	}

	@Test
	public void coloursStepEveryIntervalWhileNotPaused() {
		manager.update(0.5f);
		assertEquals(0, changes.size());
		// The two halves add up to one interval, so the first step lands here: green, then gray,
		// then blue as the index wraps around.
		manager.update(0.5f);
		manager.update(1);
		manager.update(1);
		assertEquals(List.of(Color.GREEN, Color.GRAY, Color.BLUE), changes);
		assertEquals(rgb(Color.BLUE), rgb(told.color));
		assertEquals(rgb(Color.BLUE), rgb(silent.color));
		manager.pause();
		// While paused, even five intervals step nothing.
		manager.update(5);
		assertEquals(3, changes.size());
		assertEquals(rgb(Color.BLUE), rgb(silent.color));
		manager.resume();
		manager.update(1);
		assertEquals(rgb(Color.GREEN), rgb(silent.color));
		assertEquals(Color.GREEN, changes.get(3));
	}

	@Test
	public void removeAndClearStopFlashing() {
		manager.removeObj(new Actor());
		assertTrue(manager.exists(told) && manager.exists(silent));
		manager.removeObj(told);
		assertFalse(manager.exists(told));
		// Only the silent actor still steps, from blue to green, and no listener is called.
		manager.update(1);
		assertEquals(0, changes.size());
		assertEquals(rgb(Color.GREEN), rgb(silent.color));
		manager.clearAll();
		assertFalse(manager.exists(silent));
	}
}
