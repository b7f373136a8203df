/*
 * Pins down the hex grid geometry of BoardUtils on a 7x11 board: which cell lies in each of the
 * six neighbour directions, and how a three-gem group is built from a cell and one of its six
 * corner points. It also checks which points are available at the edges. Results are compared as
 * "row,col" strings, with "-" for a neighbour off the board.
 */
package com.valsarex.hexagems.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

import org.junit.Test;

public class BoardUtilsTest {
	static String str(Coord c) {
		return c == null ? "-" : c.row + "," + c.col;
	}

	/** The neighbours of (row, col) on a 7x11 board in pos order 0..5. */
	static String around(int row, int col) {
		String s = "";
		for (int pos = 0; pos < 6; pos++)
			s += " " + str(BoardUtils.getNeighborCell(new Coord(row, col), pos, 7, 11));
		return s.trim();
	}

	@Test
	public void neighboursFollowColumnParityAndStopAtEdges() {
		// (2,3) is in an odd column and (2,4) in an even one, and the side neighbours of the odd
		// column sit one row lower: rows 2 and 3 for (2,3), against rows 1 and 2 for (2,4).
		assertEquals("1,3 2,2 2,4 3,3 3,2 3,4", around(2, 3));
		assertEquals("1,4 1,3 1,5 3,4 2,3 2,5", around(2, 4));
		assertEquals("- - - 1,0 - 0,1", around(0, 0));
		assertEquals("- 0,8 0,10 1,9 1,8 1,10", around(0, 9));
		assertEquals("5,9 6,8 6,10 - - -", around(6, 9));
		assertEquals("5,10 5,9 - - 6,9 -", around(6, 10));
		// Edge cells lose their off-board directions: (0,0) keeps 2 of 6 neighbours and the
		// bottom-right (6,10) keeps 3.
		assertEquals(2, BoardUtils.getAllNeighborCells(new Coord(0, 0), 7, 11).size);
		assertEquals(3, BoardUtils.getAllNeighborCells(new Coord(6, 10), 7, 11).size);
	}

	@Test
	public void groupIsTheCellAndTheTwoNeighboursAtThePointClockwise() {
		// for each point, the two neighbour directions meeting there, clockwise
		int[][] corner = {{2, 5}, {0, 2}, {1, 0}, {4, 1}, {3, 4}, {5, 3}};
		// Both column parities are tried. For each point, the group must be the cell itself
		// followed by the two neighbours named in corner[p], in that order.
		for (int col = 3; col <= 4; col++) {
			Coord c = new Coord(2, col);
			for (int p = 0; p < 6; p++) {
				Array<Coord> g = BoardUtils.getGroup3Cell(c, p);
				assertEquals(str(c) + " " + str(BoardUtils.getNeighborCell(c, corner[p][0], 7, 11)) + " "
						+ str(BoardUtils.getNeighborCell(c, corner[p][1], 7, 11)),
						str(g.get(0)) + " " + str(g.get(1)) + " " + str(g.get(2)));
			}
		}
	}

	@Test
	public void availablePointsAreThoseWhoseGroupIsOnTheBoard() {
		for (int r = 0; r < 7; r++)
			for (int c = 0; c < 11; c++) {
				IntArray points = BoardUtils.getAvailablePoints(r, c, 7, 11);
				for (int p = 0; p < 6; p++) {
					boolean onBoard = true;
					for (Coord x : BoardUtils.getGroup3Cell(new Coord(r, c), p))
						onBoard &= x.row >= 0 && x.row < 7 && x.col >= 0 && x.col < 11;
					// A point must be listed exactly when all three cells of its group fall inside
					// the 7x11 board.
					assertEquals(r + "," + c + " point " + p, onBoard, points.contains(p));
				}
			}
		// with an even number of columns the last one is odd and sits lower
		IntArray corner = BoardUtils.getAvailablePoints(6, 9, 7, 10);
		// On a 10-column board, only the points returned for (6,9) are checked, and each of their
		// groups must stay inside 7 rows and 10 columns.
		for (int i = 0; i < corner.size; i++)
			for (Coord x : BoardUtils.getGroup3Cell(new Coord(6, 9), corner.get(i)))
				assertTrue("6,9 point " + corner.get(i), x.row < 7 && x.col < 10);
	}
}
