package com.valsarex.hexagems.controller;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

/**
 * Chứa các hàm tiện ích về tọa độ, vị trí... trên bảng chơi game
 * 
 *
 */
public class BoardUtils {
	// lưu giá trị hàng xóm  
	static Array<Coord> neighbors = new Array<Coord>();
	/**
	 * Both arrays are shared and reused. Each call clears and refills the same instance, so a
	 * caller must finish with one result before calling again.
	 */
	static Array<Coord> group = new Array<Coord>();

	/**
	 * Returns the in-board neighbours in pos order 0..5 and skips those off the board, so a corner
	 * cell gets fewer than six.
	 */
	public static Array<Coord> getAllNeighborCells(Coord curCell, int numRow,
			int numCol) {
		neighbors.clear();
		Coord neighbor1 = getNeighborCell(curCell, 0, numRow, numCol);
		Coord neighbor2 = getNeighborCell(curCell, 1, numRow, numCol);
		Coord neighbor3 = getNeighborCell(curCell, 2, numRow, numCol);
		Coord neighbor4 = getNeighborCell(curCell, 3, numRow, numCol);
		Coord neighbor5 = getNeighborCell(curCell, 4, numRow, numCol);
		Coord neighbor6 = getNeighborCell(curCell, 5, numRow, numCol);
		if (neighbor1 != null)
			neighbors.add(neighbor1);
		if (neighbor2 != null)
			neighbors.add(neighbor2);
		if (neighbor3 != null)
			neighbors.add(neighbor3);
		if (neighbor4 != null)
			neighbors.add(neighbor4);
		if (neighbor5 != null)
			neighbors.add(neighbor5);
		if (neighbor6 != null)
			neighbors.add(neighbor6);
		return neighbors;
	}
	
	/**
	 * Lấy vị trí một ô hàng xóm
	 * @param pos 0 -  ô hàng xóm ở phía trên cùng
	 * 			  1 -  ô hàng xóm ở phía trên trái
	 * 			  2 -  ô hàng xóm ở phía trên phải
	 * 
	 * 			  3 -  ô hàng xóm ở phía dưới cùng
	 * 			  4 -  ô hàng xóm ở phía dưới trái
	 * 			  5 -  ô hàng xóm ở phía dưới phải
	 * @return ô hàng xóm, hoặc null nếu nằm ngoài bảng
	 */
	public static Coord getNeighborCell(Coord curCell, int pos, int numRow, int numCol) {
		// Odd columns sit half a cell lower than even ones, so the side neighbours depend on
		// column parity. Example: for (2,3), pos 1 is (2,2) and pos 4 is (3,2); for (2,4) they are
		// (1,3) and (2,3).
		switch (pos) {
		case 0:
			if (curCell.row > 0) {
				return new Coord(curCell.row - 1, curCell.col);
			}
			break;
		case 1:
			if (curCell.col % 2 == 0) {
				if (curCell.row > 0 && curCell.col > 0)
					return new Coord(curCell.row - 1, curCell.col - 1);
			} else {
				if (curCell.col > 0)
					return new Coord(curCell.row, curCell.col - 1);
			}
			break;
		case 2:
			if (curCell.col % 2 == 0) {
				if (curCell.row > 0 && curCell.col < numCol - 1)
					return new Coord(curCell.row - 1, curCell.col + 1);
			} else {
				if (curCell.col < numCol - 1)
					return new Coord(curCell.row, curCell.col + 1);
			}
			break;
		case 3:
			if (curCell.row < numRow - 1) {
				return new Coord(curCell.row + 1, curCell.col);
			}
			break;
		case 4:
			if (curCell.col % 2 == 0) {
				if (curCell.col > 0)
					return new Coord(curCell.row, curCell.col - 1);
			} else {
				if (curCell.row < numRow - 1 && curCell.col > 0)
					return new Coord(curCell.row + 1, curCell.col - 1);
			}
			break;
		case 5:
			if (curCell.col % 2 == 0) {
				if (curCell.col < numCol - 1)
					return new Coord(curCell.row, curCell.col + 1);
			} else {
				if (curCell.row < numRow - 1 && curCell.col < numCol - 1)
					return new Coord(curCell.row + 1, curCell.col + 1);
			}
			break;
		}
		return null;

	}
	
	/**
	 * Builds the three cells meeting at control point point of curCell, with curCell first and the
	 * rest in the order swapCells rotates them. No bounds check is done here; points come from
	 * getAvailablePoints. Any point outside 0..5 leaves only curCell in the group.
	 */
	public static Array<Coord> getGroup3Cell(Coord curCell, int point) {	
		group.clear();
		group.add(curCell);
		switch (point) {
		case 0:
			if (curCell.col % 2 == 0) {
				group.add(new Coord(curCell.row - 1, curCell.col + 1));
				group.add(new Coord(curCell.row, curCell.col + 1));
			} else {
				group.add(new Coord(curCell.row, curCell.col + 1));
				group.add(new Coord(curCell.row + 1, curCell.col + 1));
			}
			break;
		case 1:
			if (curCell.col % 2 == 0) {
				group.add(new Coord(curCell.row - 1, curCell.col));
				group.add(new Coord(curCell.row - 1, curCell.col + 1));
			} else {
				group.add(new Coord(curCell.row - 1, curCell.col));
				group.add(new Coord(curCell.row, curCell.col + 1));
			}
			break;
		case 2:
			if (curCell.col % 2 == 0) {
				group.add(new Coord(curCell.row - 1, curCell.col - 1));
				group.add(new Coord(curCell.row - 1, curCell.col));
			} else {
				group.add(new Coord(curCell.row, curCell.col - 1));
				group.add(new Coord(curCell.row - 1, curCell.col));
			}
			break;
		case 3:
			if (curCell.col % 2 == 0) {
				group.add(new Coord(curCell.row, curCell.col - 1));
				group.add(new Coord(curCell.row - 1, curCell.col - 1));
			} else {
				group.add(new Coord(curCell.row + 1, curCell.col - 1));
				group.add(new Coord(curCell.row, curCell.col - 1));
			}
			break;
		case 4:
			if (curCell.col % 2 == 0) {
				group.add(new Coord(curCell.row + 1, curCell.col));
				group.add(new Coord(curCell.row, curCell.col - 1));
			} else {
				group.add(new Coord(curCell.row + 1, curCell.col));
				group.add(new Coord(curCell.row + 1, curCell.col - 1));
			}
			break;
		case 5:
			if (curCell.col % 2 == 0) {
				group.add(new Coord(curCell.row, curCell.col + 1));
				group.add(new Coord(curCell.row + 1, curCell.col));
			} else {
				group.add(new Coord(curCell.row + 1, curCell.col + 1));
				group.add(new Coord(curCell.row + 1, curCell.col));
			}
			break;
		}

		return group;
	}
	
	/**
	 * Lists the control points of a cell whose three-cell group stays on the board, in a new array
	 * on each call. Corners are tested first, so row 0 at the last column never reaches the column
	 * branch.
	 */
	public static IntArray getAvailablePoints(int row, int col, int numRow, int numCol) {
		IntArray points = new IntArray();
		if (row == 0 && col == 0) {
			points.add(5);
		} else if (row == 0 && col == numCol - 1) {
			points.add(4);
		} else if (col == 0) {
			if (row == numRow - 1) {
				points.add(0);
				points.add(1);
			} else {
				points.add(0);
				points.add(1);
				points.add(5);
			}
		} else if (col == numCol - 1) {
			if (row == numRow - 1) {
				// An odd last column sits lower, so point 3 would reach a row below the board.
				points.add(2);
				if (col % 2 == 0)
					points.add(3);
			} else {
				points.add(2);
				points.add(3);
				points.add(4);
			}
		} else if (row == 0) {
			// On row 0 an odd column sits lower, so points 0 and 3 still have cells above the
			// edge; an even column only has points 4 and 5.
			if (col % 2 == 1) {
				points.add(0);
				points.add(3);
				points.add(4);
				points.add(5);
			} else {
				points.add(4);
				points.add(5);
			}
		} else if (row == numRow - 1) {
			if (col % 2 == 1) {
				points.add(1);
				points.add(2);
			} else {
				points.add(0);
				points.add(1);
				points.add(2);
				points.add(3);
			}
		} else {
			points.add(0);
			points.add(1);	
			points.add(2);
			points.add(3);				
			points.add(4);
			points.add(5);
		}
		return points;
	}
	
	
	
}
