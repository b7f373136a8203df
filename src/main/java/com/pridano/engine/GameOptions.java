package com.pridano.engine;

/** Settings a game fills in setupGameOptions: the size its layout is designed for. */
public class GameOptions {
	public int defaultWidth;
	public int defaultHeight;
	public boolean enableFpsLogger;
}
