/*
 * Tests the classic and task high-score lists of the ScoreManager from ScoreManager.get() against
 * an in-memory Preferences. Before each test the manager is loaded from an empty map, which leaves
 * both lists empty, as the save test confirms. Entries carry dates parsed in one fixed format and
 * are printed back in it, so a whole list compares as a single string.
 */
package com.valsarex.hexagems.controller;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.valsarex.hexagems.controller.ScoreManager.ScoreInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class ScoreManagerTest {
	/**
	 * Values live in a HashMap: a missing integer reads as 0, a missing string as the default
	 * passed in, and flush has nothing to write out.
	 */
	static class MapPreferences implements Preferences {
		final Map<String, Object> map = new HashMap<String, Object>();

		public int getInteger(String key) {
			return (Integer) map.getOrDefault(key, 0);
		}

		public String getString(String key, String defValue) {
			return (String) map.getOrDefault(key, defValue);
		}

		public Preferences putInteger(String key, int val) {
			map.put(key, val);
			return this;
		}

		public Preferences putString(String key, String val) {
			map.put(key, val);
			return this;
		}

		public void flush() {
		}
	}

	/** 24-hour, so the test's own dates are unambiguous. */
	final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	ScoreManager scores = ScoreManager.get();

	@Before
	public void clear() {
		scores.loadScores(new MapPreferences());
	}

	ScoreInfo info(int score, String date) throws ParseException {
		ScoreInfo info = new ScoreInfo();
		info.score = score;
		info.date = format.parse(date);
		return info;
	}

	String show(Array<ScoreInfo> list) {
		String s = "";
		for (ScoreInfo info : list)
			s += info.score + " " + format.format(info.date) + "|";
		return s;
	}

	@Test
	public void listsKeepTheTopTenBestFirst() throws ParseException {
		for (int i = 1; i <= 9; i++)
			add(info(i, "01/02/2020 08:00:00"));
		add(info(50, "01/02/2020 09:00:00"));
		add(info(80, "01/02/2020 09:00:00"));
		add(info(50, "01/02/2020 10:00:00"));
		// Twelve scores go in (1 to 9, then 50, 80 and a second 50), and only ten stay, so 1 and 2
		// drop out. Of the two 50s, the one added last and dated later is listed first.
		String expected = "80 01/02/2020 09:00:00|50 01/02/2020 10:00:00|50 01/02/2020 09:00:00|";
		for (int i = 9; i >= 3; i--)
			expected += i + " 01/02/2020 08:00:00|";
		assertEquals(expected, show(scores.classicScores));
		assertEquals(expected, show(scores.taskScores));
	}

	/**
	 * The same entry goes into both lists, so one expected string serves for classic and task
	 * alike.
	 */
	void add(ScoreInfo info) {
		scores.addClassicScore(info);
		scores.addTaskScore(info);
	}

	@Test
	public void saveThenLoadRestoresBothLists() throws ParseException {
		scores.addClassicScore(info(70, "01/02/2020 02:30:05"));
		scores.addClassicScore(info(40, "02/03/2021 09:15:00"));
		scores.addTaskScore(info(90, "03/04/2022 11:59:59"));
		MapPreferences saved = new MapPreferences();
		// The scores are saved into a fresh map that survives clear() and is loaded back. Both
		// lists return in order, with dates down to the second.
		scores.saveScores(saved);
		clear();
		assertEquals(0, scores.classicScores.size + scores.taskScores.size);
		scores.loadScores(saved);
		assertEquals("70 01/02/2020 02:30:05|40 02/03/2021 09:15:00|", show(scores.classicScores));
		assertEquals("90 03/04/2022 11:59:59|", show(scores.taskScores));
	}
}
