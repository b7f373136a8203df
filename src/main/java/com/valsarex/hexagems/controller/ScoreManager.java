/*
 * Keeps two best-first lists of up to ten scores with their dates, one classic and one task, in a
 * single lazily created instance. loadScores rebuilds both lists from indexed Preferences keys,
 * the add methods insert and trim, and saveScores writes the same keys back and flushes.
 */
package com.valsarex.hexagems.controller;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScoreManager {
	
	
	private static ScoreManager instance = null;
	
	//luu thong tin mot diem so
	public static class ScoreInfo implements Comparable<ScoreInfo> {
		public int score;
		public Date date;
		
		@Override
		public int compareTo(ScoreInfo compareScore) {
			if (score > compareScore.score) {
				return 1;
			} else if (score < compareScore.score) {
				return -1;
			} else {
				if (date.compareTo(compareScore.date) < 0)
					return -1;
				else if (date.compareTo(compareScore.date) > 0) 
					return 1;
				else
					return 0;
			}
		}		
	}
		
	SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
	// Saved dates keep the hour of the day; formatter's 12-hour form is for display.
	SimpleDateFormat storeFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	public Array<ScoreInfo> classicScores = new Array<ScoreInfo>();
	public Array<ScoreInfo> taskScores = new Array<ScoreInfo>();
	
	public static ScoreManager get() {
		if(instance == null) {
			instance = new ScoreManager();
		}
		return instance;
	}
	
	private ScoreManager(){}
		
	public void loadScores(Preferences preference) {
		classicScores.clear();
		taskScores.clear();
		
		// A missing count reads as 0, so with nothing saved both lists stay empty.
		int num = preference.getInteger("SCORE_NUM_CLASSIC");
	
		for (int i = 0; i < num; i++) {
			ScoreInfo info = new ScoreInfo();
			info.score = preference.getInteger("SCORE_SCORE_CLASSIC_" + i);
			try {			
				info.date = storeFormatter.parse(preference.getString("SCORE_DATE_CLASSIC_" + i, ""));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			classicScores.add(info);			
		}		
		// Sorting ascending then reversing leaves the list best first.
		classicScores.sort();
		classicScores.reverse();
		
		num = preference.getInteger("SCORE_NUM_TASK");
		for (int i = 0; i < num; i++) {
			ScoreInfo info = new ScoreInfo();
			info.score = preference.getInteger("SCORE_SCORE_TASK_" + i);
			try {			
				info.date = storeFormatter.parse(preference.getString("SCORE_DATE_TASK_" + i, ""));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			taskScores.add(info);		
		}
		taskScores.sort();
		taskScores.reverse();
	}
	
	public void addClassicScore(ScoreInfo score) {
		classicScores.add(score);
		classicScores.sort();
		classicScores.reverse();
		
		// Only ten entries are kept: adding an eleventh drops the last one, the lowest score or,
		// on a tie, the oldest, which may be the entry just added.
		while (classicScores.size > 10) {
			classicScores.removeIndex(classicScores.size -1);
		}
	}
	
	public void addTaskScore(ScoreInfo score) {
		taskScores.add(score);
		taskScores.sort();
		taskScores.reverse();
		
		while (taskScores.size > 10) {
			taskScores.removeIndex(taskScores.size -1);
		}
	}
	
	public void saveScores(Preferences preference) {		
		// The count goes first so loadScores knows how many indexed keys to read; keys left past a
		// smaller count are never read.
		preference.putInteger("SCORE_NUM_CLASSIC", classicScores.size);
		for (int i = 0; i < classicScores.size; i++) {
			ScoreInfo info = classicScores.get(i);
			preference.putInteger("SCORE_SCORE_CLASSIC_" + i, info.score);
			preference.putString("SCORE_DATE_CLASSIC_" + i, storeFormatter.format(info.date));			
		}
		
		preference.putInteger("SCORE_NUM_TASK", taskScores.size);
		for (int i = 0; i < taskScores.size; i++) {
			ScoreInfo info = taskScores.get(i);
			preference.putInteger("SCORE_SCORE_TASK_" + i, info.score);
			preference.putString("SCORE_DATE_TASK_" + i, storeFormatter.format(info.date));
			
		}

		// Writes the puts to storage.
		preference.flush();
	}
	
	/**
	 * For display only, using the 12-hour pattern rather than the stored one.
	 */
	public String dateToStr(Date d) {
		return formatter.format(d);
	}


}
