/*
 * Checks Board's rules on boards built in the test: matching, taking out a matched region,
 * falling, refilling and the three-gem rotation. Most tests start from board(), where every cell
 * is type 2, write types straight into cells and read back what Board computes. The generation
 * test instead seeds MathUtils.random and checks many random 7x11 boards.
 */
package com.valsarex.hexagems.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

import org.junit.Test;

public class BoardTest {
	/** Neighbour directions clockwise from the top, so ring-adjacent ones are adjacent cells. */
	static final int[] RING = {0, 2, 5, 3, 4, 1};

	/** A board of type 2 everywhere: no type 1 gem to match with. */
	static Board board(int rows, int cols) {
		Board b = new Board(rows, cols);
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < cols; c++)
				b.cells[r][c] = new Cell(r, c, 2);
		return b;
	}

	static Array<Coord> list(Coord... coords) {
		Array<Coord> a = new Array<Coord>();
		for (Coord c : coords)
			a.add(c);
		return a;
	}

	/** A fresh random 7x11 board, as the game starts one. */
	static Board newBoard() {
		Board b = new Board(7, 11);
		b.generateBoard();
		return b;
	}

	@Test
	public void newBoardHasNoMatch() {
		// Seeding the shared generator makes all 3000 boards repeat on every run, so a failing
		// board index can be replayed.
		MathUtils.random = new Random(1);
		// a stray match is rare, so many boards are needed to see one
		for (int i = 0; i < 3000; i++) {
			Board b = newBoard();
			Array<Coord> all = new Array<Coord>();
			for (int r = 0; r < 7; r++)
				for (int c = 0; c < 11; c++)
					all.add(new Coord(r, c));
			assertFalse("board " + i, b.hasMatches(all));
		}
	}

	@Test
	public void matchIsACellWithTwoAdjacentNeighbours() {
		for (int col = 2; col <= 3; col++)
			for (int i = 0; i < 6; i++)
				for (int step = 1; step <= 3; step++) {
					Board b = board(5, 5);
					Coord c = new Coord(2, col);
					for (Coord x : list(c, BoardUtils.getNeighborCell(c, RING[i], 5, 5),
							BoardUtils.getNeighborCell(c, RING[(i + step) % 6], 5, 5)))
						b.cells[x.row][x.col].type = 1;
					// Step 1 takes two ring-adjacent neighbours, so the three type-1 cells form a
					// triangle and must match. Steps 2 and 3 take neighbours that do not touch and
					// must not match. Columns 2 and 3 cover both column parities.
					assertEquals(col + " " + i + " " + step, step == 1, b.hasMatches(list(c)));
				}
	}

	@Test
	public void removeTakesTheWholeRegionOfAMatch() {
		Board b = board(6, 5);
		// a triangle (2,2) (1,2) (1,3) with a straight tail (3,2) (4,2) below it
		Coord[] region = {new Coord(2, 2), new Coord(1, 2), new Coord(1, 3), new Coord(3, 2), new Coord(4, 2)};
		for (Coord x : region)
			b.cells[x.row][x.col].type = 1;
		// Two cells of the triangle are enough to get the whole connected type-1 region, tail
		// included, as one group of 5. The tail's end alone lies in a straight line, so it makes
		// no group.
		Array<Array<Coord>> groups = b.getRemoveCells(list(region[0], region[2]));
		assertEquals(1, groups.size);
		assertEquals(5, groups.get(0).size);
		for (Coord x : region)
			assertTrue(groups.get(0).contains(x, false));
		assertEquals(0, b.getRemoveCells(list(region[4])).size);
	}

	@Test
	public void cellsAboveHolesFallByTheHolesBelow() {
		Board b = board(5, 2);
		b.cells[2][0] = null;
		b.cells[4][0] = null;
		Array<Coord> falling = b.getFallingCells();
		assertEquals(3, falling.size);
		// drop is indexed by row, and destRow is expected to hold how many holes lie below the
		// cell rather than a row index: rows 0 and 1 sit over both holes (2), row 3 over row 4
		// only (1).
		int[] drop = {2, 2, 0, 1};
		for (int r : new int[] {0, 1, 3}) {
			assertTrue(falling.contains(new Coord(r, 0), false));
			assertTrue(b.cells[r][0].mustFall);
			assertEquals(drop[r], b.cells[r][0].destRow);
		}
	}

	@Test
	public void fillGivesEveryHoleAGem() {
		Board b = newBoard();
		for (int c = 0; c < 11; c++)
			for (int r = 0; r < c % 4; r++)
				b.cells[r][c] = null;
		Array<Coord> filled = b.getEmptyCells();
		// Column c loses its top c % 4 cells, so the pattern 0,1,2,3 repeated over 11 columns
		// makes 15 holes, each refilled with a type from 1 to 6.
		assertEquals(15, filled.size);
		for (Coord x : filled) {
			int type = b.cells[x.row][x.col].type;
			assertTrue(type >= 1 && type <= 6);
		}
	}

	@Test
	public void swapRotatesAndSwapBackRestores() {
		Board b = board(2, 2);
		Array<Coord> g = list(new Coord(0, 0), new Coord(0, 1), new Coord(1, 0));
		for (int i = 0; i < 3; i++)
			b.cells[g.get(i).row][g.get(i).col].type = i + 1;
		b.swapCells(g);
		// Each gem moves one place along the group order, so 1,2,3 reads 3,1,2, and swapBackCells
		// undoes it.
		assertEquals("312", types(b, g));
		b.swapBackCells(g);
		assertEquals("123", types(b, g));
	}

	static String types(Board b, Array<Coord> g) {
		String s = "";
		for (Coord x : g)
			s += b.cells[x.row][x.col].type;
		return s;
	}
}
