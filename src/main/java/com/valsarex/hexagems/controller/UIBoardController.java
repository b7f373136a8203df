/*
 * Builds the grid of GemCell actors, places each at its hex-grid screen position and turns a click
 * into a three-cell rotation. A click during waitInput picks the nearest allowed control point of
 * the clicked cell, stores and highlights that group and hands it to the animation controller; the
 * other public methods fetch falling, empty or matching cells from screen.board and pass them to
 * that controller. The constructor sets the static sizes every placement uses.
 */
package com.valsarex.hexagems.controller;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.valsarex.hexagems.screen.GameScreen;
import com.valsarex.hexagems.ui.GemCell;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.service.Disposable;
import com.pridano.engine.utils.PointUtils;

public class UIBoardController implements Disposable{

	//luu bien kich thuoc cua o
	public static float CELL_SIZE;
	public static float CELL_SCALE;
	
	public static float CELL_MARGIN_X;
	public static float CELL_MARGIN_Y;
	public static float CELL_OFFSET_DIS_X;
	public static float CELL_OFFSET_DIS_Y;
	//vi tri cac diem dieu khien trong mot o
	public static final float[] CELL_CONTROLS_X = { 65, 50, 18, 3, 18, 50 };
	public static final float[] CELL_CONTROLS_Y = { 35, 63, 63, 35, 8, 8 };

	//vi tri bang choi
	public static final float BOARD_X = 215 * BaseEngine.get().scaleX;
	public static final float BOARD_Y = 22 * BaseEngine.get().scaleY;
	public GameScreen screen;
	public int numRow;
	public int numCol;
	public GemCell[][] gemCells;
	private Vector2 tempCellPosition;
	/**
	 * The array getGroup3Cell returns is one shared static array, refilled on every call, so this
	 * holds the latest click's group.
	 */
	Array<Coord> clickedCellGroup;
	int rowIndex, colIndex;
	float mouseX;
	float mouseY;

	
	public UIBoardController(GameScreen screen, int numRow, int numCol) {
		super();
		this.screen = screen;
		this.numRow = numRow;
		this.numCol = numCol;

		// calcCellSizes writes the static sizes that createCell, called by initBoard, relies on.
		gemCells = new GemCell[numRow][numCol];
		calcCellSizes();
		tempCellPosition = new Vector2();
		clickedCellGroup = new Array<Coord>();
	}
	
	/**
	 * Khoi tao bang choi 
	 *
	 * @param board
	 */
	public void initBoard(Board board) {		
		// board.cells must cover numRow by numCol.
		for (rowIndex = 0; rowIndex < numRow; rowIndex++) {
			for (colIndex = 0; colIndex < numCol; colIndex++) {
				GemCell cell = createCell(board.cells[rowIndex][colIndex]);
				gemCells[rowIndex][colIndex] = cell;
				screen.getMiddleLayer().addActor(cell);
			}
		}
	}
	
	public void makeGemsFalling() {
		Array<Coord> fallings = screen.board.getFallingCells();
		screen.animationController.makeCellsFalling(fallings);
	}
	
	public void fillEmpties() {
		Array<Coord> empties = screen.board.getEmptyCells();
		screen.animationController.fillEmpties(empties);
	}
	
	//remove cell sau khi nguoi choi click
	public void removeCellsOfClicked() {
		Array<Array<Coord>> removeCells = screen.board.getRemoveCells(clickedCellGroup);
		screen.animationController.removeCells(removeCells);
	}
	
	public void removeCellsOfFallings() {
		Array<Array<Coord>> removeCells = screen.board.getRemoveCells(screen.animationController.emptyCells);
		screen.animationController.removeCells(removeCells);
	}
	
	public void checkAfterFallings() {		
		// With no new match the game accepts input again; otherwise the matched cells are removed
		// and input stays blocked.
		boolean hasMatches = screen.board.hasMatches(screen.animationController.emptyCells);	
		if(!hasMatches) {
			screen.state = GameScreen.GAME_STATE.waitInput;
		}
		else {
			removeCellsOfFallings();
		}
	}
	
	/**
	 * cap nhap cell
	 * @param clickedCellGroup
	 */
	public void swapCells(Array<Coord> clickedCellGroup) {
		// Moves gems one step around the group: A, B, C at positions 1, 2, 3 become C, A, B, and
		// each gem's row and col are updated so later position lookups follow it.
		Coord co1 = clickedCellGroup.get(0);
		Coord co2 = clickedCellGroup.get(1);
		Coord co3 = clickedCellGroup.get(2);
		int row1 = co1.row, col1 = co1.col;
		int row2 = co2.row, col2 = co2.col;
		int row3 = co3.row, col3 = co3.col;

		GemCell cell1 = gemCells[row1][col1];
		GemCell cell2 = gemCells[row2][col2];
		GemCell cell3 = gemCells[row3][col3];
		
		gemCells[row1][col1] = cell3;
		gemCells[row2][col2] = cell1;
		gemCells[row3][col3] = cell2;
		
		cell3.row = row1;
		cell3.col = col1;
		cell1.row = row2;
		cell1.col = col2;
		cell2.row = row3;
		cell2.col = col3;
	}
	
	/**
	 * bat cell quay ve nhu cu
	 * @param clickedCellGroup
	 */
	public void swapBackCells(Array<Coord> clickedCellGroup) {
		// Undoes swapCells: here cell1 to cell3 are whatever now sits at positions 1 to 3, so
		// after swapCells gave C, A, B this puts back A, B, C.
		Coord co1 = clickedCellGroup.get(0);
		Coord co2 = clickedCellGroup.get(1);
		Coord co3 = clickedCellGroup.get(2);
		int row1 = co1.row, col1 = co1.col;
		int row2 = co2.row, col2 = co2.col;
		int row3 = co3.row, col3 = co3.col;

		GemCell cell1 = gemCells[row1][col1];
		GemCell cell2 = gemCells[row2][col2];
		GemCell cell3 = gemCells[row3][col3];

		gemCells[row1][col1] = cell2;
		gemCells[row2][col2] = cell3;
		gemCells[row3][col3] = cell1;
		
		cell3.row = row2;
		cell3.col = col2;
		cell1.row = row3;
		cell1.col = col3;
		cell2.row = row1;
		cell2.col = col1;
	}
	
	/**
	 * Returns the shared tempCellPosition, overwritten by the next call, so callers copy the
	 * values at once. Odd columns sit CELL_OFFSET_DIS_Y lower; at scale 1, col 1 row 2 gives x =
	 * BOARD_X + 50 and y = screenHeight - BOARD_Y - 70 - 28 - 116.
	 */
	public Vector2 getCellPosition(GemCell gemCell) {
		if (tempCellPosition == null)
			tempCellPosition = new Vector2();
		if (gemCell.col % 2 == 0) { // cot chan
			tempCellPosition.x = BOARD_X + (CELL_SIZE - CELL_OFFSET_DIS_X)
					* gemCell.col;
			tempCellPosition.y = BaseEngine.screenHeight() - BOARD_Y
					- CELL_SIZE - (CELL_SIZE - CELL_MARGIN_Y) * gemCell.row;
		} else { // cot le
			tempCellPosition.x = BOARD_X + (CELL_SIZE - CELL_OFFSET_DIS_X)
					* gemCell.col;
			tempCellPosition.y = BaseEngine.screenHeight() - BOARD_Y
					- CELL_SIZE - CELL_OFFSET_DIS_Y - (CELL_SIZE - CELL_MARGIN_Y)
					* gemCell.row;
		}
		return tempCellPosition;
	}
	
	public GemCell createCell(Cell cell)
	{
		GemCell gemCell = new GemCell(cell);
		gemCell.width = CELL_SIZE;
		gemCell.height = CELL_SIZE;
		gemCell.updateSize();
		tempCellPosition = getCellPosition(gemCell);
		gemCell.x = tempCellPosition.x;
		gemCell.y = tempCellPosition.y;
		
		gemCell.setClickListener(cellClickListener);
		return gemCell;
	}	
		
	/**
	 * Ignores clicks unless the state is waitInput, and switches to waitProcessing at once so
	 * further clicks are dropped until that state is set back.
	 */
	public ClickListener cellClickListener = new ClickListener() {
		@Override
		public void click(Actor actor, float x, float y) {
			if (actor instanceof GemCell) {
				if(screen.state == GameScreen.GAME_STATE.waitInput) {
					screen.state = GameScreen.GAME_STATE.waitProcessing;
				
					setSelected(false);
					GemCell selectedCell = (GemCell)actor;					
					mouseX = x;
					mouseY = y;
					
					clickedCellGroup = getClickedCells(selectedCell, x, y);
					setSelected(true);

					screen.animationController.exchangeGems(clickedCellGroup);	
				
				}				
			}
		}
	};
	
	//lay nhom 3 o theo vi tri nguoi choi vua click
	private Array<Coord> getClickedCells(GemCell gemCell, float x, float y) {
		Coord curCell = new Coord(gemCell.row, gemCell.col);
		int point = getClickedPoint(curCell, x, y);		
		
		return BoardUtils.getGroup3Cell(curCell, point);
	}
	
	/**
	 * xet khoang cach giua diem click va cac diem dieu khien hop le cua o.
	 * Diem dieu khien co khoang cach nho nhat se duoc chon.
	 * 
	 * @param curCell
	 * @param x
	 * @param y
	 * @return chi so diem dieu khien gan nhat, -1 neu khong co
	 */
	private int getClickedPoint(Coord curCell, float x, float y) {
		// Example at scale 1: a click at (60, 40) in an inner cell is about 7.1 from point 0 at
		// (65, 35), nearer than any other point, so the group uses point 0.
		IntArray points = BoardUtils.getAvailablePoints(curCell.row, curCell.col, numRow, numCol);
		
		// The control points are for a 70-unit cell, so the click is scaled back to that size.
		float cellX = x / CELL_SCALE;
		float cellY = y / CELL_SCALE;
		
		// Larger than any distance within a 70-unit cell.
		float min = 10000f;
		int point = -1;	
		for(rowIndex = 0; rowIndex < points.size; rowIndex++) {
			int testPoint = points.get(rowIndex);
			float dis = PointUtils.distance(cellX, cellY, CELL_CONTROLS_X[testPoint],
					CELL_CONTROLS_Y[testPoint]);
			
			if (dis < min) {
				min = dis;
				point = testPoint;
			}			
		}
	
		return point;
	}

	public void setSelected(boolean selected) {
		for (Coord cell : clickedCellGroup) {
			gemCells[cell.row][cell.col].setSelected(selected);
		}
	}
	
	private void calcCellSizes() {
		CELL_SCALE = BaseEngine.scaleX();
		// Uses the smaller axis scale so cells keep their shape; at scale 0.5 the size is 35, the
		// margins 2 and 6 and the offsets 10 and 14.
		if (CELL_SCALE > BaseEngine.scaleY()) {
			CELL_SCALE = BaseEngine.scaleY();
		}
		CELL_SIZE = 70 * CELL_SCALE;

		CELL_MARGIN_X = 4 * CELL_SCALE;
		CELL_MARGIN_Y = 12 * CELL_SCALE;
		
		CELL_OFFSET_DIS_X = 20 * CELL_SCALE;
		CELL_OFFSET_DIS_Y = 28 * CELL_SCALE;
	}
	
	@Override
	public void dispose() {
		// Removes every cell actor from the middle layer and drops all references; the controller
		// cannot be used afterwards.
		tempCellPosition = null;
		clickedCellGroup = null;
		
		for(rowIndex = 0; rowIndex < numRow; rowIndex++) {
			for(colIndex = 0; colIndex < numCol; colIndex++) {
				if(gemCells[rowIndex][colIndex] != null) {					
					screen.getMiddleLayer().removeActor(gemCells[rowIndex][colIndex]);					
					gemCells[rowIndex][colIndex] = null;
				}
			}
		}		
		
		gemCells = null;
	}
	
}
