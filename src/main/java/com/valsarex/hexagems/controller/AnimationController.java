/*
 * Plays the tween animations for each step of a move and hands control back by setting
 * screen.state when the step ends. The steps are a three-gem rotation that is undone if no match
 * forms, removal of matched gems with stars flying to per-type counters, the drop of gems into
 * gaps, and new gems entering from above. Each step updates both board.cells and uiBoard.gemCells
 * so the two grids stay aligned. Steps built on 300 ms tweens end with a callback at 320 ms, so
 * the next state begins only after the motion has finished.
 */
package com.valsarex.hexagems.controller;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.valsarex.hexagems.screen.GameScreen;
import com.valsarex.hexagems.ui.GemCell;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.ui.CustomImage;
import com.pridano.engine.utils.UIUtils;

public class AnimationController {
    /**
     * Copied once from the screen, so the screen's board and uiBoardController must be set before
     * this controller is built.
     */
    public Board board;
    public UIBoardController uiBoard;
    public GameScreen screen;

    /**
     * Holds the landing coordinates of fallen gems and the coordinates of new gems. It is cleared
     * only at the start of makeCellsFalling, so after fillEmpties it holds both sets for the turn.
     */
    public Array<Coord> emptyCells;

    public AnimationController(GameScreen screen) {
        this.screen = screen;
        this.uiBoard = screen.uiBoardController;
        this.board = screen.board;
        this.emptyCells = new Array<Coord>();
    }

    /**
     * Expects at least three coordinates and moves their gems one step round: gem 1 goes to gem
     * 2's place, 2 to 3 and 3 to 1, each spinning to 360 over 500 ms. Start positions are read
     * before the tweens begin, because the tweens change x and y.
     */
    public void exchangeGems(final Array<Coord> clickedCellGroup) {
        Coord co1 = clickedCellGroup.get(0);
        Coord co2 = clickedCellGroup.get(1);
        Coord co3 = clickedCellGroup.get(2);
        final GemCell cell1 = uiBoard.gemCells[co1.row][co1.col];
        final GemCell cell2 = uiBoard.gemCells[co2.row][co2.col];
        final GemCell cell3 = uiBoard.gemCells[co3.row][co3.col];
        final float x1 = cell1.x, y1 = cell1.y;
        final float x2 = cell2.x, y2 = cell2.y;
        final float x3 = cell3.x, y3 = cell3.y;

        if (BaseEngine.isSoundOn()) {
        }
        // tween types: 1 = position, 3 = rotation, 4 = scale
        Timeline.createParallel()
                .push(Tween.to(cell1, 1, 500)
                        .target(x2, y2))
                .push(Tween.to(cell1, 3, 500)
                        .target(360))
                .push(Tween.to(cell2, 1, 500)
                        .target(x3, y3))
                .push(Tween.to(cell2, 3, 500)
                        .target(360))
                .push(Tween.to(cell3, 1, 500)
                        .target(x1, y1))
                .push(Tween.to(cell3, 3, 500)
                        .target(360))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        // The grids are swapped first so that hasMatches sees the board after the
                        // move. With no match the move is animated back; otherwise rotation is
                        // reset to 0, which looks the same as 360, and removal starts.
                        board.swapCells(clickedCellGroup);
                        uiBoard.swapCells(clickedCellGroup);
                        boolean matched = board.hasMatches(clickedCellGroup);
                        if (!matched) {
                            exchangeGemsBack(clickedCellGroup);
                        } else {
                            cell1.rotation = 0;
                            cell2.rotation = 0;
                            cell3.rotation = 0;
                            uiBoard.setSelected(false);
                            screen.state = GameScreen.GAME_STATE.removeGems;
                        }
                    }
                })
                .beginParallel()
                .start(BaseEngine.getTweenManager());
    }

    /**
     * Runs after both grids were swapped and moves each gem one step the other way round (place 1
     * to 3, 2 to 1, 3 to 2), spinning it from 360 back to 0.
     */
    private void exchangeGemsBack(final Array<Coord> clickedCellGroup) {
        Coord co1 = clickedCellGroup.get(0);
        Coord co2 = clickedCellGroup.get(1);
        Coord co3 = clickedCellGroup.get(2);
        final GemCell cell1 = uiBoard.gemCells[co1.row][co1.col];
        final GemCell cell2 = uiBoard.gemCells[co2.row][co2.col];
        final GemCell cell3 = uiBoard.gemCells[co3.row][co3.col];
        final float x1 = cell1.x, y1 = cell1.y;
        final float x2 = cell2.x, y2 = cell2.y;
        final float x3 = cell3.x, y3 = cell3.y;

        // The whole timeline starts after 200 ms, and the rotate sound plays 200 ms into it; the
        // grids are swapped back and input is accepted again only when every tween has ended.
        Timeline.createParallel()
                .push(Tween.to(cell1, 1, 500)
                        .target(x3, y3))
                .push(Tween.to(cell1, 3, 500)
                        .target(0))
                .push(Tween.to(cell2, 1, 500)
                        .target(x1, y1))
                .push(Tween.to(cell2, 3, 500)
                        .target(0))
                .push(Tween.to(cell3, 1, 500)
                        .target(x2, y2))
                .push(Tween.to(cell3, 3, 500)
                        .target(0))
                .push(Tween.call(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        if (BaseEngine.isSoundOn()){
                            BaseEngine.getSoundManager().playSound("rotate");
                        }
                    }
                }).delay(200))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        board.swapBackCells(clickedCellGroup);
                        uiBoard.swapBackCells(clickedCellGroup);
                        screen.state = GameScreen.GAME_STATE.waitInput;
                    }
                })
                .delay(200)
                .beginParallel()
                .start(BaseEngine.getTweenManager());
    }

    /**
     * Clears each coordinate of every group from both grids at once, shows an effect and a flying
     * star at the gem, and scales the gem to 0.6 over 300 ms before taking it off the middle
     * layer. Two groups of three coordinates give numRemoved 6.
     */
    public void removeCells(final Array<Array<Coord>> removeCells) {
        if (BaseEngine.isSoundOn()) {
            BaseEngine.getSoundManager().playSound("match");
        }
        // The callback below can capture only a final local, so the count is kept in remove and
        // copied here after the loop.
        final int numRemoved;
        int remove = 0;

        for (Array<Coord> removes : removeCells) {
            for (final Coord cell : removes) {
                remove++;
                final GemCell gemCell = uiBoard.gemCells[cell.row][cell.col];

                // Read before its slot is cleared, because its type picks the star's target
                // counter.
                Cell bCell = screen.board.cells[cell.row][cell.col];

                uiBoard.gemCells[cell.row][cell.col] = null;
                screen.board.cells[cell.row][cell.col] = null;
                screen.addEffect(gemCell.x + gemCell.originX, gemCell.y + gemCell.originY);

                addStar(
                        gemCell.x + gemCell.originX,
                        gemCell.y + gemCell.originY,
                        bCell.type
                );

                Tween.to(gemCell, 4, 300)
                        .target(.6f)
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                screen.getMiddleLayer().removeActor(gemCell);
                            }
                        })
                        .start(BaseEngine.getTweenManager());
            }
        }

        numRemoved = remove;
        // At 320 ms every 300 ms shrink has ended, so points are added and falling starts only
        // after the gems are gone.
        Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                screen.addScore(numRemoved);
                screen.state = GameScreen.GAME_STATE.gemsFalling;
            }
        })
                .delay(320)
                .start(BaseEngine.getTweenManager());
    }

    /**
     * Each listed cell drops by its destRow rows: a cell at row 2 with destRow 3 moves to row 5 in
     * both grids, and row 2 becomes empty. The target slot is overwritten, so it must be empty or
     * already vacated by an earlier entry in the list.
     */
    public void makeCellsFalling(Array<Coord> fallings) {
        emptyCells.clear();
        for (int i = 0; i < fallings.size; i++) {
            Coord co = fallings.get(i);
            Cell cell = board.cells[co.row][co.col];

            GemCell gemCell = uiBoard.gemCells[co.row][co.col];

            int row = co.row;
            int col = co.col;
            int step = cell.destRow;

            cell.row = row + step;
            cell.mustFall = false;
            cell.destRow = 0;
            board.cells[row + step][col] = cell;
            board.cells[row][col] = null;

            gemCell.row = row + step;
            gemCell.col = col;
            uiBoard.gemCells[row + step][col] = gemCell;
            uiBoard.gemCells[row][col] = null;

            emptyCells.add(new Coord(row + step, col));

            Vector2 cellPos = uiBoard.getCellPosition(gemCell);
            float x = cellPos.x;
            float y = cellPos.y;

            // x is set straight to the slot's x, so the tween below moves the gem only vertically.
            gemCell.x = x;

            Tween.to(gemCell, 1, 300)
                    .target(x, y)
                    .start(BaseEngine.getTweenManager());
        }

        Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                screen.state = GameScreen.GAME_STATE.fillEmpties;
            }
        })
                .delay(320)
                .start(BaseEngine.getTweenManager());
    }

    /**
     * Expects board.cells to already hold a cell at each coordinate. It builds that cell's gem,
     * places it at screenHeight minus BOARD_Y, and tweens its scale to 1 while moving it to its
     * slot over 300 ms.
     */
    public void fillEmpties(Array<Coord> empties) {
        for (Coord cellCo : empties) {
            Cell cell = board.cells[cellCo.row][cellCo.col];
            emptyCells.add(cellCo);

            GemCell gemCell = uiBoard.createCell(cell);
            uiBoard.gemCells[cell.row][cell.col] = gemCell;

            gemCell.y = BaseEngine.screenHeight() - UIBoardController.BOARD_Y;
            screen.getMiddleLayer().addActor(gemCell);
            Vector2 cellPos = uiBoard.getCellPosition(gemCell);
            float x = cellPos.x;
            float y = cellPos.y;

            Timeline.createParallel()
                    .push(Tween.to(gemCell, 4, 300)
                            .target(1.f))
                    .push(Tween.to(gemCell, 1, 300)
                            .target(x, y))
                    .beginParallel()
                    .start(BaseEngine.getTweenManager());

        }

        // The 320 ms delay outlasts the 300 ms tweens, so the board is checked only after every
        // new gem has landed.
        Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                screen.state = GameScreen.GAME_STATE.checkAfterFalling;
            }
        })
                .delay(320)
                .start(BaseEngine.getTweenManager());
    }

    /**
     * Flies a star from a removed gem to the counter for gemType over one second while scaling it
     * to 0, then removes it and adds 1 to that type's result. This happens well after removeCells
     * has added the score.
     */
    private void addStar(float x, float y, final int gemType) {
        final CustomImage star = UIUtils.createImage("star", "star");
        star.x = x;
        star.y = y;
        screen.getTopLayer().addActor(star);
        // fly towards the score counter of this gem type
        final float toX = 60.0f * BaseEngine.scaleX();
        // Each type's counter sits 45 scaled units lower: at screen height 480 and scale 1, type 2
        // targets y = 480 - 180 - 90 = 210, at x = 60.
        final float toY = BaseEngine.screenHeight()
                - 180.0f * BaseEngine.scaleY()
                - 45.0f * BaseEngine.scaleY() * (gemType);

        Timeline.createParallel()
                .push(Tween.to(star, 1, 1000)
                        .target(toX, toY))
                .push(Tween.to(star, 4, 1000)
                        .target(0))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        screen.getTopLayer().removeActor(star);
                        screen.updateResult(gemType, 1);
                    }
                })
                .beginParallel()
                .start(BaseEngine.getTweenManager());
    }
}
