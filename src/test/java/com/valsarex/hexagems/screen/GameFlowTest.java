package com.valsarex.hexagems.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.valsarex.hexagems.controller.ScoreManager;
import com.valsarex.hexagems.popup.LevelFinishPopup;
import com.valsarex.hexagems.ui.GemCell;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules of a move, on a board laid out by the test and played by taps. */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

    /** Starts a game whose columns hold types 1, 2, 3 over and over: no match anywhere. */
    static GameScreen columns(Player p, String button) throws Exception {
        p.tap(button);
        p.play(1000);
        GameScreen game = p.engine("mainScene");
        for (int r = 0; r < game.board.numRow; r++)
            for (int c = 0; c < game.board.numCol; c++)
                game.board.cells[r][c].type = c % 3 + 1;
        MathUtils.random = new Random(3);
        return game;
    }

    /**
     * Rotating at the right corner of (5,4) makes (5,4), (6,4), (5,5) all type 5; once they are
     * gone, (1,4) and (2,4) fall beside (3,3), all type 4, and (4,5) next to two type-2 gems. The
     * tap's point is given for a 70-unit cell and scaled to the cell's size.
     */
    static void tapCascade(Player p, GameScreen game) {
        int[][] planted = {{6, 4, 5}, {4, 5, 5}, {5, 5, 5}, {1, 4, 4}, {2, 4, 4}, {3, 3, 4}};
        for (int[] cell : planted)
            game.board.cells[cell[0]][cell[1]].type = cell[2];
        GemCell corner = game.uiBoardController.gemCells[5][4];
        float scale = corner.width / 70;
        p.tapAt(corner.x + 65 * scale, corner.y + 35 * scale);
    }

    @Test
    public void aCascadeScoresEachPassAndPaysTheMultipleBlastBonus() throws Exception {
        Player p = new Player();
        GameScreen game = columns(p, "classicbtn");
        tapCascade(p, game);
        p.play(5000);
        // 3 gems, then 6 gems in a second pass (+2 past five), then 2 fill passes at 50 each
        assertEquals(30 + 62 + 100, game.gameController.score);
        assertEquals(3, game.resultGroups[1].count);
        assertEquals(3, game.resultGroups[3].count);
        assertEquals(3, game.resultGroups[4].count);
        assertEquals(100 - 6 + 0.3 * 9, game.gameController.remainTime, 0.01);
    }

    /** On a half-size screen the tap near the right corner still picks that corner's group. */
    @Test
    @Config(qualifiers = "w400dp-h240dp-land-mdpi")
    public void aTapOnASmallerBoardPicksTheNearestCorner() throws Exception {
        Player p = new Player();
        GameScreen game = columns(p, "classicbtn");
        tapCascade(p, game);
        p.play(5000);
        assertEquals(30 + 62 + 100, game.gameController.score);
    }

    /** The last move of a level is a cascade: the level finishes as it ends, bonus included. */
    @Test
    public void aCascadeThatFinishesTheLevelSavesItsBonus() throws Exception {
        Player p = new Player();
        GameScreen game = columns(p, "taskbtn");
        GameplayTest.reachTargets(game);
        // the second pass's type-2 and type-4 stars arrive before the cascade ends
        game.resultGroups[1].count -= 3;
        game.resultGroups[3].count -= 3;
        tapCascade(p, game);
        p.play(3000);
        assertTrue(p.engine("popup") instanceof LevelFinishPopup);
        assertEquals(30 + 62 + 100, ScoreManager.get().taskScores.get(0).score);
    }

    @Test
    public void aMoveWithoutMatchRotatesBack() throws Exception {
        Player p = new Player();
        GameScreen game = columns(p, "classicbtn");
        GemCell gem = game.uiBoardController.gemCells[3][8];
        float x = gem.x, y = gem.y;
        p.tapAt(x + 18, y + 63);
        p.play(300);
        assertEquals(GameScreen.GAME_STATE.waitProcessing, game.state);
        assertNotEquals(x, gem.x);
        p.play(1500);
        assertEquals(GameScreen.GAME_STATE.waitInput, game.state);
        assertSame(gem, game.uiBoardController.gemCells[3][8]);
        assertEquals(x, gem.x, 0.01);
        assertEquals(y, gem.y, 0.01);
        for (int r = 0; r < game.board.numRow; r++)
            for (int c = 0; c < game.board.numCol; c++)
                assertEquals(c % 3 + 1, game.board.cells[r][c].type);
        assertEquals(0, game.gameController.score);
    }
}
