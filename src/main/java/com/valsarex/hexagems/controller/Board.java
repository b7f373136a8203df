/*
 * Holds a numRow by numCol grid of gem cells and runs the match logic on it. Each cell has a type
 * from 1 to 6. A match is a cell plus both members of one of six neighbor pairs that share its
 * type; taken by the direction index passed to BoardUtils.getNeighborCell, the pairs close into
 * the ring 0-2-5-3-4-1. Types change only through setType, by random fill, rerolls and the
 * three-cell rotation. getFallingCells and getEmptyCells act on entries that have been set to null
 * in cells. The work lists and neighbor fields are shared scratch, so each method clears and
 * rewrites what the last call left.
 */
package com.valsarex.hexagems.controller;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

public class Board {
	/**
	 * Scratch types of the two pair members under test, overwritten by every scan in hasMatches,
	 * getRemoveCells, fixBoard and fixCells.
	 */
	int type1, type2;
	/**
	 * Neighbor coordinates of the cell under scan, neighborN holding direction N-1; an entry is
	 * null where getNeighborCell returns null, and every pair test skips a null member.
	 */
	Coord neighbor1, neighbor2, neighbor3, neighbor4, neighbor5, neighbor6;
	/**
	 * The lists below are returned or reused as-is, so a caller holding one sees it cleared by the
	 * next call of the same method.
	 */
	Array<Coord> fallings = new Array<Coord>();
	Array<Coord> empties = new Array<Coord>();
	Array<Array<Coord>> arrCoord = new Array<>();
	Array<Coord> globalMatches = new Array<Coord>();
	Array<Coord> checkCells = new Array<Coord>();
	/**
	 * Visited set keyed by row * numCol + col, so with numCol 8 the cell at row 2, col 3 is key
	 * 19.
	 */
	IntArray cellsChecked = new IntArray();
	public int numCol, numRow;
	/**
	 * Entries start null and become null again where cells are removed; getType and setType
	 * dereference the entry, so every cell they touch must be non-null.
	 */
	public Cell[][] cells; // matrix for board cells [row][col]
	
	/**
	 * Used as loop counters by the copy constructor and generateBoard; hasMatches reuses rowIdx as
	 * its index into the selected list.
	 */
	private int rowIdx, colIdx;
	
	public Board(int numRow, int numCol) {
		this.numCol = numCol;
		this.numRow = numRow;
		// Every entry stays null until generateBoard or getEmptyCells fills it.
		cells = new Cell[numRow][numCol];
	}

	/** Copy constructor
	 * 
	 * @param other_board */
	public Board(Board other_board) {
		numRow = other_board.numRow;
		numCol = other_board.numCol;
		cells = new Cell[numRow][numCol];
		// Every cell of other_board must be non-null; each copy is a new Cell built from the
		// source cell's type alone, so the two boards share no Cell objects.
		for (rowIdx = 0; rowIdx < numRow; rowIdx++) {
			for (colIdx = 0; colIdx < numCol; colIdx++) {
				cells[rowIdx][colIdx] = new Cell(rowIdx, colIdx,
						other_board.cells[rowIdx][colIdx].type);
			}
		}
	}

	/** Method to check whether any of the selected cells is part of a match.
	 * 
	 * @param selected_cells
	 * @return "true" it has matches, "false" otherwise */
	public boolean hasMatches(Array<Coord> selected_cells) {
		// Returns true on the first selected cell whose two pair members both exist and both equal
		// its type, and false for an empty list; each listed cell and its in-range neighbors must
		// be non-null.
		for (rowIdx = 0; rowIdx < selected_cells.size; rowIdx++) {
			Coord cur_cell = selected_cells.get(rowIdx);
			int cur_type = getType(cur_cell);
			neighbor1 = BoardUtils.getNeighborCell(cur_cell, 0, numRow, numCol);
			neighbor2 = BoardUtils.getNeighborCell(cur_cell, 1, numRow, numCol);
			neighbor3 = BoardUtils.getNeighborCell(cur_cell, 2, numRow, numCol);
			neighbor4 = BoardUtils.getNeighborCell(cur_cell, 3, numRow, numCol);
			neighbor5 = BoardUtils.getNeighborCell(cur_cell, 4, numRow, numCol);
			neighbor6 = BoardUtils.getNeighborCell(cur_cell, 5, numRow, numCol);
			// The six pairs share members in a ring, so each neighbor is tested twice, once with
			// each of its ring partners.
			Coord test1 = neighbor1;
			Coord test2 = neighbor3;
			if (test1 != null && test2 != null) {
				type1 = getType(test1);
				type2 = getType(test2);
				if ((cur_type == type1) && (cur_type == type2)) {
					return true;
				}
			}
			test1 = neighbor1;
			test2 = neighbor2;
			if ((test1 != null) && (test2 != null)) {
				type1 = getType(test1);
				type2 = getType(test2);
				if ((cur_type == type1) && (cur_type == type2)) {
					return true;
				}
			}
			test1 = neighbor2;
			test2 = neighbor5;
			if ((test1 != null) && (test2 != null)) {
				type1 = getType(test1);
				type2 = getType(test2);
				if ((cur_type == type1) && (cur_type == type2)) {
					return true;
				}
			}
			test1 = neighbor5;
			test2 = neighbor4;
			if ((test1 != null) && (test2 != null)) {
				type1 = getType(test1);
				type2 = getType(test2);
				if ((cur_type == type1) && (cur_type == type2)) {
					return true;
				}
			}
			test1 = neighbor4;
			test2 = neighbor6;
			if ((test1 != null) && (test2 != null)) {
				type1 = getType(test1);
				type2 = getType(test2);
				if ((cur_type == type1) && (cur_type == type2)) {
					return true;
				}
			}
			test1 = neighbor6;
			test2 = neighbor3;
			if ((test1 != null) && (test2 != null)) {
				type1 = getType(test1);
				type2 = getType(test2);
				if ((cur_type == type1) && (cur_type == type2)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Get the array list of all falling cells on the board
	 * 
	 * @return */
	public Array<Coord> getFallingCells() {
		// clear out old list
		fallings.clear();
		// Determine whether the cell is floating
		for (int col = 0; col < numCol; col++) {
			// Scanning each column from the highest row index down, every hole marks each non-null
			// cell at a smaller index; with holes at rows 3 and 4, the cell at row 1 has destRow
			// raised by 2.
			for (int row = numRow - 1; row >= 0; row--) {
				if (cells[row][col] == null) {
					for (int row_below = row - 1; row_below >= 0; row_below--) {
						if (cells[row_below][col] != null) {
							cells[row_below][col].mustFall = true;
							// Nothing here resets mustFall or destRow, so calling this again on
							// the same holes adds to destRow a second time.
							cells[row_below][col].destRow++;
						}
					}
				}
			}
		}
		// Add the coordinates of all the cells that have their flags set
		for (int col = 0; col < numCol; col++) {
			// Within a column the coordinates are listed from the highest row index down; cells
			// are only flagged here, not moved in the matrix.
			for (int row = numRow - 1; row >= 0; row--) {
				if (cells[row][col] != null && cells[row][col].mustFall)
					fallings.add(new Coord(row, col));
			}
		}
		return fallings;
	}

	/** Get the list of all empty cells on the board
	 * 
	 * @return */
	public Array<Coord> getEmptyCells() {
		empties.clear();

		for (int col = 0; col < numCol; col++) {
			for (int row = numRow - 1; row >= 0; row--) {
				if (cells[row][col] == null) {
					// Only null entries are replaced, and each gets a random type 1 to 6 at its
					// own row and column.
					cells[row][col] = createCell(row, col);
					empties.add(new Coord(row, col));
				}
			}
		}
		// All holes are filled before fixCells runs, because getType dereferences each neighbor
		// cell and a null one would throw. A later pair's reroll can land on an earlier pair's
		// type, so the pass repeats while a new cell is in a match.
		do {
			fixCells(empties);
		} while (hasMatches(empties));
		return empties;
	}

	/** Get all vanishing cells after a swap action, organized into groups.
	 * Applied Breadth First Search 
	 * @param selected_group 
	 *		The group of three selected cells for the swap action
	 * @return groups */
	public Array<Array<Coord>> getRemoveCells(Array<Coord> selected_group) {
		// The outer list is reused between calls, but each group inside it is a fresh Array.
		arrCoord.clear();
		globalMatches.clear();
		Coord cur_cell;
		int cur_type;
		Array<Coord> matches;

		for (int i = 0; i < selected_group.size; i++) {
			cur_cell = selected_group.get(i); 
			cur_type = getType(cur_cell);
			// in case this cur_cell has been involved in a removal action
			if (globalMatches.contains(cur_cell, false))
				continue;
			matches = new Array<Coord>();
			matches.add(cur_cell);
			// Initialize the lists used for the BFS
			cellsChecked.clear();
			checkCells.clear();
			// Fill in local matches for current cell
			neighbor1 = BoardUtils.getNeighborCell(cur_cell, 0, numRow, numCol);
			neighbor2 = BoardUtils.getNeighborCell(cur_cell, 1, numRow, numCol);
			neighbor3 = BoardUtils.getNeighborCell(cur_cell, 2, numRow, numCol);
			neighbor4 = BoardUtils.getNeighborCell(cur_cell, 3, numRow, numCol);
			neighbor5 = BoardUtils.getNeighborCell(cur_cell, 4, numRow, numCol);
			neighbor6 = BoardUtils.getNeighborCell(cur_cell, 5, numRow, numCol);
			Coord test1 = neighbor1;
			Coord test2 = neighbor3;
			if (test1 != null && test2 != null) {
				type1 = getType(test1);
				type2 = getType(test2);
				if ((cur_type == type1) && (cur_type == type2)) {
					if (!matches.contains(test1, false))
						matches.add(test1);
					if (!matches.contains(test2, false))
						matches.add(test2);
					if (!checkCells.contains(test1, false))
						checkCells.add(test1);
					if (!checkCells.contains(test2, false))
						checkCells.add(test2);
				}
			}
			test1 = neighbor1;
			test2 = neighbor2;
			if ((test1 != null) && (test2 != null)) {
				type1 = getType(test1);
				type2 = getType(test2);
				if ((cur_type == type1) && (cur_type == type2)) {
					if (!matches.contains(test1, false))
						matches.add(test1);
					if (!matches.contains(test2, false))
						matches.add(test2);
					if (!checkCells.contains(test1, false))
						checkCells.add(test1);
					if (!checkCells.contains(test2, false))
						checkCells.add(test2);
				}
			}
			test1 = neighbor2;
			test2 = neighbor5;
			if ((test1 != null) && (test2 != null)) {
				type1 = getType(test1);
				type2 = getType(test2);
				if ((cur_type == type1) && (cur_type == type2)) {
					if (!matches.contains(test1, false))
						matches.add(test1);
					if (!matches.contains(test2, false))
						matches.add(test2);
					if (!checkCells.contains(test1, false))
						checkCells.add(test1);
					if (!checkCells.contains(test2, false))
						checkCells.add(test2);
				}
			}
			test1 = neighbor5;
			test2 = neighbor4;
			if ((test1 != null) && (test2 != null)) {
				type1 = getType(test1);
				type2 = getType(test2);
				if ((cur_type == type1) && (cur_type == type2)) {
					if (!matches.contains(test1, false))
						matches.add(test1);
					if (!matches.contains(test2, false))
						matches.add(test2);
					if (!checkCells.contains(test1, false))
						checkCells.add(test1);
					if (!checkCells.contains(test2, false))
						checkCells.add(test2);
				}
			}
			test1 = neighbor4;
			test2 = neighbor6;
			if ((test1 != null) && (test2 != null)) {
				type1 = getType(test1);
				type2 = getType(test2);
				if ((cur_type == type1) && (cur_type == type2)) {
					if (!matches.contains(test1, false))
						matches.add(test1);
					if (!matches.contains(test2, false))
						matches.add(test2);
					if (!checkCells.contains(test1, false))
						checkCells.add(test1);
					if (!checkCells.contains(test2, false))
						checkCells.add(test2);
				}
			}
			test1 = neighbor6;
			test2 = neighbor3;
			if ((test1 != null) && (test2 != null)) {
				type1 = getType(test1);
				type2 = getType(test2);
				if ((cur_type == type1) && (cur_type == type2)) {
					if (!matches.contains(test1, false))
						matches.add(test1);
					if (!matches.contains(test2, false))
						matches.add(test2);
					if (!checkCells.contains(test1, false))
						checkCells.add(test1);
					if (!checkCells.contains(test2, false))
						checkCells.add(test2);
				}
			}
			// ############ BFS ##################//
			Coord temp_cell;
			Array<Coord> all_neighbors;
			// Breadth-first flood: every cell of cur_type connected to the seeds joins the group,
			// even if it is not itself in a triangle.
			while (checkCells.size > 0) {
				temp_cell = checkCells.removeIndex(0);

				all_neighbors = BoardUtils.getAllNeighborCells(temp_cell, numRow,
						numCol);

				for (Coord cell : all_neighbors) {
					if (cur_type == getType(cell)) {
						if (!matches.contains(cell, false))
						{
							matches.add(cell);
						}
						// A cell may be queued more than once before it is expanded;
						// matches.contains keeps the group free of repeats.
						if (!cellsChecked.contains(cell.row * numCol
								+ cell.col))
							checkCells.add(cell);
					}
				}
				// The expanded cell is marked after its neighbors are scanned; the selected cell
				// itself is never pre-marked, so the flood can queue and expand it once.
				cellsChecked.add(temp_cell.row * numCol
						+ temp_cell.col);
			}
			// A group reaches size 3 only when a triangle seeded it; otherwise matches holds just
			// the selected cell and is dropped.
			if (matches.size >= 3) {
				arrCoord.add(matches);
				globalMatches.addAll(matches);
			}
		}
		return arrCoord;
	}

	/** Performs a swap of a group of 3 selected cells
	 * 
	 * @param clicked_cell_group */
	public void swapCells(Array<Coord> clicked_cell_group) {
		Coord co1 = clicked_cell_group.get(0);
		Coord co2 = clicked_cell_group.get(1);
		Coord co3 = clicked_cell_group.get(2);
		// Rotates the first three types: A, B, C become C, A, B; entries after the third are
		// ignored and fewer than three throws.
		int type1 = getType(co1);
		int type2 = getType(co2);
		int type3 = getType(co3);
		setType(co1, type3);
		setType(co2, type1);
		setType(co3, type2);
	}

	/** Method to swap back the three selected cells on the board, in case they
	 * do not match
	 * 
	 * @param clicked_cell_groups */
	public void swapBackCells(Array<Coord> clicked_cell_groups) {
		Coord co1 = clicked_cell_groups.get(0);
		Coord co2 = clicked_cell_groups.get(1);
		Coord co3 = clicked_cell_groups.get(2);
		// Reverses swapCells: C, A, B become A, B, C again.
		int type1 = getType(co1);
		int type2 = getType(co2);
		int type3 = getType(co3);
		setType(co1, type2);
		setType(co2, type3);
		setType(co3, type1);
	}

	/** Generate a new game board 
	 * 	Use while board has matches to replace matched cell with random gem 
	 * */
	public void generateBoard() {
		// 初始化board矩陣中的每個cell
		// init cell array
		for (rowIdx = 0; rowIdx < numRow; rowIdx++) {
			for (colIdx = 0; colIdx < numCol; colIdx++) {
				// MathUtils.random(5) returns 0 to 5 inclusive, so adding 1 gives types 1 to 6.
				cells[rowIdx][colIdx] = new Cell(rowIdx, colIdx, MathUtils
						.random(5) + 1);
			}
		}
		// 將board中原有尚未排除的match清除
		// clear all existed matches on board; a reroll can form a new triangle among cells
		// already checked, so the pass repeats while any match is left
		Array<Coord> all = new Array<Coord>();
		for (int row = 0; row < numRow; row++)
			for (int col = 0; col < numCol; col++)
				all.add(new Coord(row, col));
		do {
			// hasMatches scans every coordinate, so the loop ends only when no triangle is left
			// anywhere on the board.
			fixBoard();
		} while (hasMatches(all));
	}

	/** Create a cell with a random type
	 * 
	 * @param row ,
	 *            col
	 * @return */
	public Cell createCell(int row, int col) {
		return new Cell(row, col, MathUtils.random(5) + 1);
	}

	/**
	 * Spreads from (0, 0) through neighbors in pairs whose two members both exist, rerolling the
	 * second member of a matching pair; cur_type is read once per cell and does not change, so the
	 * reroll loops stay well defined.
	 */
	private void fixBoard() {
		cellsChecked.clear();
		checkCells.clear();
		checkCells.add(new Coord(0, 0));
		while (checkCells.size > 0) {
			Coord cur_cell = checkCells.removeIndex(0);
			int cur_type = getType(cur_cell);
			if (!cellsChecked.contains(cur_cell.row * numCol
					+ cur_cell.col)) {
				neighbor1 = BoardUtils.getNeighborCell(cur_cell, 0, numRow, numCol);
				neighbor2 = BoardUtils.getNeighborCell(cur_cell, 1, numRow, numCol);
				neighbor3 = BoardUtils.getNeighborCell(cur_cell, 2, numRow, numCol);
				neighbor4 = BoardUtils.getNeighborCell(cur_cell, 3, numRow, numCol);
				neighbor5 = BoardUtils.getNeighborCell(cur_cell, 4, numRow, numCol);
				neighbor6 = BoardUtils.getNeighborCell(cur_cell, 5, numRow, numCol);
				Coord test1 = neighbor1;
				Coord test2 = neighbor3;
				if (test1 != null && test2 != null) {
					type1 = getType(test1);
					type2 = getType(test2);
					while ((cur_type == type1) && (cur_type == type2)) {
						// Each draw differs from cur_type with chance 5 in 6, so the loop ends
						// once type2 is a different type.
						type2 = MathUtils.random(5) + 1;
					}
					// Writes even when no reroll happened; then the value is unchanged.
					setType(test2, type2);
					// Both members are queued so the spread continues outward; cells already
					// expanded are skipped by the cellsChecked test.
					if (!checkCells.contains(test1, false))
						checkCells.add(test1);
					if (!checkCells.contains(test2, false))
						checkCells.add(test2);
				}
				test1 = neighbor1;
				test2 = neighbor2;
				if ((test1 != null) && (test2 != null)) {
					type1 = getType(test1);
					type2 = getType(test2);
					while ((cur_type == type1) && (cur_type == type2)) {
						type2 = MathUtils.random(5) + 1;
					}
					setType(test2, type2);
					if (!checkCells.contains(test1, false))
						checkCells.add(test1);
					if (!checkCells.contains(test2, false))
						checkCells.add(test2);
				}
				test1 = neighbor2;
				test2 = neighbor5;
				if ((test1 != null) && (test2 != null)) {
					type1 = getType(test1);
					type2 = getType(test2);
					while ((cur_type == type1) && (cur_type == type2)) {
						type2 = MathUtils.random(5) + 1;
					}
					setType(test2, type2);
					if (!checkCells.contains(test1, false))
						checkCells.add(test1);
					if (!checkCells.contains(test2, false))
						checkCells.add(test2);
				}
				test1 = neighbor5;
				test2 = neighbor4;
				if ((test1 != null) && (test2 != null)) {
					type1 = getType(test1);
					type2 = getType(test2);
					while ((cur_type == type1) && (cur_type == type2)) {
						type2 = MathUtils.random(5) + 1;
					}
					setType(test2, type2);
					if (!checkCells.contains(test1, false))
						checkCells.add(test1);
					if (!checkCells.contains(test2, false))
						checkCells.add(test2);
				}
				test1 = neighbor4;
				test2 = neighbor6;
				if ((test1 != null) && (test2 != null)) {
					type1 = getType(test1);
					type2 = getType(test2);
					while ((cur_type == type1) && (cur_type == type2)) {
						type2 = MathUtils.random(5) + 1;
					}
					setType(test2, type2);
					if (!checkCells.contains(test1, false))
						checkCells.add(test1);
					if (!checkCells.contains(test2, false))
						checkCells.add(test2);
				}
				test1 = neighbor6;
				test2 = neighbor3;
				if ((test1 != null) && (test2 != null)) {
					type1 = getType(test1);
					type2 = getType(test2);
					while ((cur_type == type1) && (cur_type == type2)) {
						type2 = MathUtils.random(5) + 1;
					}
					setType(test2, type2);
					if (!checkCells.contains(test1, false))
						checkCells.add(test1);
					if (!checkCells.contains(test2, false))
						checkCells.add(test2);
				}
				cellsChecked.add(cur_cell.row * numCol
						+ cur_cell.col);
			}
		}
	}

	/**
	 * Rerolls only the listed cells themselves and queues no neighbors; the parameter shadows the
	 * cells field, but getType and setType still reach the board matrix.
	 */
	private void fixCells(Array<Coord> cells) {
		cellsChecked.clear();
		checkCells.clear();
		checkCells.addAll(cells);
		while (checkCells.size > 0) {
			Coord cur_cell = checkCells.removeIndex(0);
			int cur_type = getType(cur_cell);
			if (!cellsChecked.contains(cur_cell.row * numCol
					+ cur_cell.col)) {
				neighbor1 = BoardUtils.getNeighborCell(cur_cell, 0, numRow, numCol);
				neighbor2 = BoardUtils.getNeighborCell(cur_cell, 1, numRow, numCol);
				neighbor3 = BoardUtils.getNeighborCell(cur_cell, 2, numRow, numCol);
				neighbor4 = BoardUtils.getNeighborCell(cur_cell, 3, numRow, numCol);
				neighbor5 = BoardUtils.getNeighborCell(cur_cell, 4, numRow, numCol);
				neighbor6 = BoardUtils.getNeighborCell(cur_cell, 5, numRow, numCol);
				Coord test1 = neighbor1;
				Coord test2 = neighbor3;
				if (test1 != null && test2 != null) {
					type1 = getType(test1);
					type2 = getType(test2);
					while ((cur_type == type1) && (cur_type == type2)) {
						// cur_type carries into later pairs, so a reroll made for one pair can
						// complete an earlier pair's triangle; getEmptyCells repeats the pass for
						// that case.
						cur_type = MathUtils.random(5) + 1;
					}
					setType(cur_cell, cur_type);
				}
				test1 = neighbor1;
				test2 = neighbor2;
				if ((test1 != null) && (test2 != null)) {
					type1 = getType(test1);
					type2 = getType(test2);
					while ((cur_type == type1) && (cur_type == type2)) {
						cur_type = MathUtils.random(5) + 1;
					}
					setType(cur_cell, cur_type);
				}
				test1 = neighbor2;
				test2 = neighbor5;
				if ((test1 != null) && (test2 != null)) {
					type1 = getType(test1);
					type2 = getType(test2);
					while ((cur_type == type1) && (cur_type == type2)) {
						cur_type = MathUtils.random(5) + 1;
					}
					setType(cur_cell, cur_type);
				}
				test1 = neighbor5;
				test2 = neighbor4;
				if ((test1 != null) && (test2 != null)) {
					type1 = getType(test1);
					type2 = getType(test2);
					while ((cur_type == type1) && (cur_type == type2)) {
						cur_type = MathUtils.random(5) + 1;
					}
					setType(cur_cell, cur_type);
				}
				test1 = neighbor4;
				test2 = neighbor6;
				if ((test1 != null) && (test2 != null)) {
					type1 = getType(test1);
					type2 = getType(test2);
					while ((cur_type == type1) && (cur_type == type2)) {
						cur_type = MathUtils.random(5) + 1;
					}
					setType(cur_cell, cur_type);
				}
				test1 = neighbor6;
				test2 = neighbor3;
				if ((test1 != null) && (test2 != null)) {
					type1 = getType(test1);
					type2 = getType(test2);
					while ((cur_type == type1) && (cur_type == type2)) {
						cur_type = MathUtils.random(5) + 1;
					}
					setType(cur_cell, cur_type);
				}
				cellsChecked.add(cur_cell.row * numCol
						+ cur_cell.col);
			}
		}
	}

	
	/** Dispose the board, release memory */
	public void dispose() {
		// The board can't be used afterwards: methods that touch the matrix or the work lists
		// throw NullPointerException.
		cells = null;
		neighbor1 = null;
		neighbor2 = null;
		neighbor3 = null;
		neighbor4 = null;
		neighbor5 = null;
		neighbor6 = null;
		fallings.clear();
		fallings = null;
		empties.clear();
		empties = null;
		arrCoord.clear();
		arrCoord = null;
		globalMatches.clear();
		globalMatches = null;
		checkCells.clear();
		checkCells = null;
		cellsChecked.clear();
		cellsChecked = null;
	}
	
	// Simplified function from get a board type of a specific cell
	private int getType(Coord cell) {
		// An out-of-range coordinate throws ArrayIndexOutOfBoundsException and a null entry throws
		// NullPointerException.
		return cells[cell.row][cell.col].type;
	}
	
	// Simplified set the type of a specific cell on the board
	private void setType(Coord cell, int type) {
		cells[cell.row][cell.col].type = type;
	}
}
