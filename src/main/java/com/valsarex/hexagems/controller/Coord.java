/*
 * Holds a mutable row and column for one board cell; the no-argument form starts at -1, -1, and
 * equality compares both fields.
 */
package com.valsarex.hexagems.controller;

public class Coord {
	public int row, col;

	public Coord() {
		row = -1;
		col = -1;
	}

	public Coord(int row, int col) {
		this.row = row;
		this.col = col;
	}

	@Override
	public boolean equals(Object coord) {
		boolean result = false;
		if (coord instanceof Coord) {
			Coord cell = (Coord) coord;
			if (this.row == cell.row && this.col == cell.col)
				result = true;
		}
		return result;
	}
}
