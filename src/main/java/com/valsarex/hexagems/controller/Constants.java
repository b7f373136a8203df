package com.valsarex.hexagems.controller;

/**
 * LEVEL_TARGET has one row per level with NUM_GEMS_TYPE (6) values each, so a level index must be
 * below 12.
 */
public class Constants {
	
	//luu Level target cho tung level
	 public static final int[][] LEVEL_TARGET ={
	 {20,20,20,20,20,20},
	 {20,30,40,20,30,40},
	 {30,30,30,40,40,40},
	 {40,50,40,50,40,50},
	 {60,60,70,60,60,70},
	 {70,70,60,70,70,60},
	 {80,80,80,80,80,80},
	 {80,90,80,90,80,90},
	 {90,90,100,90,90,100},
	 {100,100,100,100,100,100},
	 {130,120,130,120,130,120},
	 {150,150,150,150,150,150},
	};
	
	// so luong cac loai Gem tren man choi
	public static final int NUM_GEMS_TYPE = 6;

}
