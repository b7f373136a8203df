package com.valsarex.hexagems.controller;

/**
 * One gem of the board model. mustFall and destRow are set by Board.getFallingCells: destRow is
 * how many rows the cell drops.
 */
public class Cell {
	public int row, col;
	public int type;
	public boolean mustFall = false;
	public int destRow = 0;

	public Cell(int row, int col, int type) {
		this.row = row;
		this.col = col;
		this.type = type;
	}
}
