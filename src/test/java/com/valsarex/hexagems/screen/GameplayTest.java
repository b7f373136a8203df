/*
 * Drives the whole app through Player: each test launches MainActivity, lets frames run, taps
 * regions found in the last drawn frame or presses back. It then checks the engine's main scene
 * and popup, the drawn frame, game fields and the saved preferences. The helpers at the end read
 * the gems off the frame, list every board cell, search the live board for a move that does or
 * does not match, and set every result counter to its target.
 */
package com.valsarex.hexagems.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.audio.Sound;
import com.google.ads.AdView;
import com.pridano.common.AppWallActivity;
import com.pridano.common.MoreGameActivity;
import com.pridano.engine.BaseEngine;
import com.valsarex.hexagems.controller.Board;
import com.valsarex.hexagems.controller.BoardUtils;
import com.valsarex.hexagems.controller.Constants;
import com.valsarex.hexagems.controller.Coord;
import com.valsarex.hexagems.controller.ScoreManager;
import com.valsarex.hexagems.popup.GameOverPopup;
import com.valsarex.hexagems.popup.LevelFinishPopup;
import com.valsarex.hexagems.popup.PausePopup;
import com.valsarex.hexagems.ui.GemCell;
import com.valsarex.hexagems.ui.ResultGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each part of the game, started and played through MainActivity's game view and keys. */
@RunWith(RobolectricTestRunner.class)
public class GameplayTest {

    @Test
    public void launchLoadsTheGameFullScreenUnderTheBanner() throws Exception {
        Player p = new Player();
        Window window = p.activity.getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The game view is expected to measure 800x480 at a scale of 1. Screen coordinates
        // therefore equal game coordinates, which the fixed region positions checked in later
        // tests rely on.
        assertEquals(800, p.gameView.getWidth());
        assertEquals(480, p.gameView.getHeight());
        // The layout holds the game view as child 0 (as Player reads it) and the banner ad as
        // child 1.
        assertTrue(p.layout.getChildAt(1) instanceof AdView);
        assertEquals(1, BaseEngine.scaleX(), 0);
        for (String region : "cell1 cell6 star timerbar soundoff resultbg".split(" "))
            assertNotNull(region, BaseEngine.textureRegion(region));
        assertNotNull(BaseEngine.particle("starParticle"));
        // Colors hold 0..1 floats, so pink's blue channel of 147 out of 255 is compared as 147 /
        // 255f.
        assertEquals(147 / 255f, BaseEngine.color("pink").b, 0.001);
        assertTrue(p.engine("mainScene") instanceof MenuScreen);
        assertTrue(p.screen().startsWith("texture game/graphics/background.jpg at 0,0 size 800x480"));
    }

    @Test
    public void menuSlidesInAnimatesAndAsksBeforeLeaving() throws Exception {
        Player p = new Player();
        // Regions read {x, y, width, height} with y pointing up, as Player.region parses them from
        // the frame.
        assertArrayEquals(new int[] {40, 180, 200, 50}, p.region("classicbtn"));
        assertArrayEquals(new int[] {560, 60, 200, 50}, p.region("moregame"));
        String gems = gems(p);
        // The menu's demo board draws 12 gems, and within 250 ms its rotation changes at least one
        // of their draw lines.
        assertEquals(12, gems.split("\n").length);
        p.play(250);
        assertNotEquals("the demo board rotates", gems, gems(p));
        p.play(2000);
        assertTrue(p.screen().contains("region light"));
        assertEquals(View.VISIBLE, p.layout.getChildAt(1).getVisibility());

        // Back on the menu opens a dialog. Its positive button starts AppWallActivity; a second
        // back followed by the negative button finishes the activity.
        p.back();
        AlertDialog wall = ShadowAlertDialog.getLatestAlertDialog();
        wall.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        p.play(20);
        assertEquals(AppWallActivity.class.getName(), shadowOf(p.activity).getNextStartedActivity().getComponent().getClassName());
        p.back();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        p.play(20);
        assertTrue(p.activity.isFinishing());
    }

    @Test
    public void soundButtonTogglesAndSilencesTheClick() throws Exception {
        Player p = new Player();
        // A one-element array lets the anonymous Sound count its plays; it replaces the "click"
        // resource, so only calls are counted.
        final int[] plays = {0};
        BaseEngine.addResource("click", new Sound() {
            public long play() {
                return play(1);
            }

            public long play(float volume) {
                return ++plays[0];
            }

            public void dispose() {
            }
        });
        p.tap("soundon");
        assertFalse(BaseEngine.isSoundOn());
        assertArrayEquals(new int[] {60, 390, 40, 40}, p.region("soundoff"));
        // The tap that turns sound off is still heard (count 1), and the tap that turns it back on
        // is not, so the click follows the sound state from before each tap.
        assertEquals("the click is heard before sound goes off", 1, plays[0]);
        p.tap("soundoff");
        assertTrue(BaseEngine.isSoundOn());
        assertArrayEquals(new int[] {60, 390, 40, 40}, p.region("soundon"));
        assertEquals("no click while sound is off", 1, plays[0]);
    }

    @Test
    public void classicGameRemovesAMatchAndCountsTimeDown() throws Exception {
        Player p = new Player();
        p.tap("classicbtn");
        p.play(2500);
        GameScreen game = p.engine("mainScene");
        assertEquals(GameScreen.GAME_MODE.classicMode, game.gameMode);
        assertEquals(98, game.gameController.remainTime, 0);
        assertFalse(game.board.hasMatches(all(game.board)));
        for (String shown : new String[] {"text \"TIME\"", "text \"SCORE\"", "region timerbar", "region classic "})
            assertTrue(shown, p.screen().contains(shown));

        tapMove(p, game, true);
        p.play(4000);
        int removed = 0;
        for (ResultGroup counter : game.resultGroups)
            removed += counter.count;
        assertTrue(removed >= 3);
        assertTrue(game.gameController.score >= 10 * removed);
        // About 6.5 s have run since the start (2.5 + 4), so the time stays above 100 - 7 whatever
        // bonus the removal adds.
        assertTrue(game.gameController.remainTime > 100 - 7);
        assertEquals(GameScreen.GAME_STATE.waitInput, game.state);
        assertFalse(game.board.hasMatches(all(game.board)));
        // Of all "region cell" draws, 6 are not board gems; the remaining 77 = 7x11 show that
        // every hole was refilled.
        assertEquals(77, p.screen().split("region cell").length - 1 - 6);
    }

    @Test
    public void gameOverWaitsForTheMoveThenStoresTheScore() throws Exception {
        Player p = new Player();
        p.tap("classicbtn");
        GameScreen game = p.engine("mainScene");
        // The clock is run down to its last second first, so it reaches zero while the
        // non-matching rotation is still playing back.
        while (game.gameController.remainTime > 1)
            p.play(100);
        tapMove(p, game, false);
        while (game.gameController.remainTime > 0)
            p.play(50);
        // Time is out, but no popup appears yet: game over waits for the move to finish.
        assertNull("no game over during a move", p.engine("popup"));
        p.play(1500);
        assertEquals(GameScreen.GAME_STATE.gameOver, game.state);
        assertTrue(p.engine("popup") instanceof GameOverPopup);
        assertArrayEquals(new int[] {170, 90, 460, 300}, p.region("dlgbg"));
        assertTrue(p.screen().contains("text \"Score: 0\""));
        assertEquals(1, ScoreManager.get().classicScores.size);
        // Game over saves the score both in ScoreManager and in the preferences, where
        // SCORE_NUM_CLASSIC counts the entries.
        assertEquals(1, prefs().getInt("SCORE_NUM_CLASSIC", 0));

        p.tap("replaybtn");
        GameScreen replay = p.engine("mainScene");
        // Replay builds a new GameScreen, still in classic mode and back at level 0.
        assertNotEquals(game, replay);
        assertEquals(GameScreen.GAME_MODE.classicMode, replay.gameMode);
        assertEquals(0, replay.level);
        assertNull(p.engine("popup"));
    }

    @Test
    public void taskLevelFinishesWhenEveryTargetIsReached() throws Exception {
        Player p = new Player();
        p.tap("taskbtn");
        p.play(1000);
        GameScreen game = p.engine("mainScene");
        // Level 0 shows six targets reading 0/20; the next level's read 0/40.
        assertEquals(6, p.screen().split("text \"0/20\"").length - 1);
        assertTrue(p.screen().contains("text \"level\""));
        // Setting the score and filling every counter ends the level without a move. The finish
        // popup then saves that score of 120 as the first task entry.
        game.gameController.score = 120;
        reachTargets(game);
        p.play(700);
        assertTrue(p.engine("popup") instanceof LevelFinishPopup);
        assertEquals(120, ScoreManager.get().taskScores.get(0).score);
        assertEquals(1, prefs().getInt("SCORE_NUM_TASK", 0));

        p.tap("nextbtn");
        p.play(1000);
        GameScreen next = p.engine("mainScene");
        assertEquals(1, next.level);
        // The score carries over into the next level.
        assertEquals(120, next.gameController.score);
        assertTrue(p.screen().contains("text \"0/40\""));
        reachTargets(next);
        p.play(700);
        p.tap("menubtn");
        assertTrue(p.engine("mainScene") instanceof MenuScreen);

        // Next on the last level opens the menu
        p.play(1500);
        p.tap("taskbtn");
        // Playing each level from the first one in a row, Next on the last level leads back to the
        // menu.
        for (int level = 0; level < Constants.LEVEL_TARGET.length; level++) {
            p.play(1000);
            assertEquals(level, ((GameScreen) p.engine("mainScene")).level);
            reachTargets(p.engine("mainScene"));
            p.play(700);
            p.tap("nextbtn");
        }
        assertTrue(p.engine("mainScene") instanceof MenuScreen);
    }

    @Test
    public void pauseStopsTheGameUntilResumed() throws Exception {
        Player p = new Player();
        p.tap("classicbtn");
        p.play(1000);
        GameScreen game = p.engine("mainScene");
        p.back();
        assertTrue(p.engine("popup") instanceof PausePopup);
        assertTrue(BaseEngine.isPause());
        // While paused the timer must not move at all over 3 s, and it counts down again once
        // resumed.
        float time = game.gameController.remainTime;
        p.play(3000);
        assertEquals(time, game.gameController.remainTime, 0);
        p.tap("resumebtn");
        p.play(2000);
        assertNull(p.engine("popup"));
        assertTrue(game.gameController.remainTime < time);

        // Pausing and resuming the activity through its controller, as when the app leaves the
        // screen and comes back, must also show the pause popup and keep the timer frozen.
        p.controller.pause().resume();
        assertTrue(p.engine("popup") instanceof PausePopup);
        time = game.gameController.remainTime;
        p.play(2000);
        assertEquals(time, game.gameController.remainTime, 0);
        p.tap("menubtn");
        assertTrue(p.engine("mainScene") instanceof MenuScreen);
        // Leaving for the menu from the pause popup also clears the engine's pause flag.
        assertFalse(BaseEngine.isPause());
    }

    @Test
    public void guideReplaysItsDemoAndBackReturns() throws Exception {
        Player p = new Player();
        p.tap("guide");
        p.play(3000);
        assertTrue(p.engine("mainScene") instanceof GuideScreen);
        assertTrue(p.screen().contains("Rotate the nearest elements"));
        String gems = gems(p);
        // The guide's demo draws 20 gems, and within 300 ms at least one of them moves.
        assertEquals(20, gems.split("\n").length);
        p.play(300);
        assertNotEquals(gems, gems(p));
        p.back();
        assertTrue(p.engine("mainScene") instanceof MenuScreen);
    }

    @Test
    public void scoresSavedEarlierAreListedBestFirst() throws Exception {
        // Scores are written straight into the preferences before the activity starts. Both
        // classic entries are saved, with 300 ahead of 500 in order.
        prefs().edit().putInt("SCORE_NUM_CLASSIC", 2)
                .putInt("SCORE_SCORE_CLASSIC_0", 300).putString("SCORE_DATE_CLASSIC_0", "01/02/2025 10:11:12")
                .putInt("SCORE_SCORE_CLASSIC_1", 500).putString("SCORE_DATE_CLASSIC_1", "03/04/2025 01:02:03")
                .putInt("SCORE_NUM_TASK", 1)
                .putInt("SCORE_SCORE_TASK_0", 70).putString("SCORE_DATE_TASK_0", "05/06/2025 11:12:13").commit();
        Player p = new Player();
        p.tap("scorebtn");
        p.play(1000);
        String screen = p.screen();
        assertEquals(2, screen.split("text \"Date\"").length - 1);
        int best = screen.indexOf("text \"03/04/2025 01:02:03\""), second = screen.indexOf("text \"01/02/2025 10:11:12\"");
        // 500 must be drawn before 300 even though it was saved second, so the list is shown best
        // first.
        assertTrue(best > 0 && second > best && screen.indexOf("text \"500\"") < screen.indexOf("text \"300\""));
        // "Date" headers appear once per list. The task entry's date is expected at an x from 400
        // to 799, in the right-hand half.
        assertTrue(screen.matches("(?s).*text \"05/06/2025 11:12:13\" at [4-7]\\d\\d,.*"));
        p.back();
        assertTrue(p.engine("mainScene") instanceof MenuScreen);
    }

    @Test
    public void rateAndMoreGamesButtonsLeaveTheGame() {
        Player p = new Player();
        p.tap("rate");
        Intent market = shadowOf(p.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.valsarex.hexagems", market.getDataString());
        p.tap("moregame");
        assertEquals(MoreGameActivity.class.getName(), shadowOf(p.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerShowsOnTheMenuAndHidesInAGame() {
        Player p = new Player();
        View banner = p.layout.getChildAt(1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        p.tap("classicbtn");
        assertEquals(View.GONE, banner.getVisibility());
        p.back();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    /**
     * This is the same preferences file that the game's scores are read from above; 0 is Android's
     * private mode.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("HexaGemsGame", 0);
    }

    /** The gems as the screen draws them, one line each. */
    static String gems(Player p) {
        // Keeps only the cell-region draw lines, in draw order, so two calls can be compared to
        // tell whether any gem moved or changed.
        String gems = "";
        for (String draw : p.screen().split("\n"))
            if (draw.startsWith("region cell"))
                gems += draw + "\n";
        return gems;
    }

    static com.badlogic.gdx.utils.Array<Coord> all(Board board) {
        com.badlogic.gdx.utils.Array<Coord> cells = new com.badlogic.gdx.utils.Array<Coord>();
        for (int r = 0; r < board.numRow; r++)
            for (int c = 0; c < board.numCol; c++)
                cells.add(new Coord(r, c));
        return cells;
    }

    /** Taps the top-left corner of an even-column gem whose three-gem rotation does (or does not) make a match. */
    static void tapMove(Player p, GameScreen game, boolean match) {
        // Rows from 1 and even columns from 2 keep point 2's group on the board: the cell, the
        // cell above and the upper-left one (corner {1, 0} in the BoardUtils tests). The first
        // cell that fits is tapped.
        for (int r = 1; r < game.board.numRow; r++)
            for (int c = 2; c < game.board.numCol; c += 2) {
                // The rotation is tried on new Board(game.board), and hasMatches looks only at the
                // group's three cells.
                Board copy = new Board(game.board);
                com.badlogic.gdx.utils.Array<Coord> group = BoardUtils.getGroup3Cell(new Coord(r, c), 2);
                copy.swapCells(group);
                // match picks the kind of move: true for one that removes gems, false for one that
                // rotates back.
                if (copy.hasMatches(group) == match) {
                    GemCell gem = game.uiBoardController.gemCells[r][c];
                    // (18, 63) from the gem's origin is its top-left corner on a 70-unit cell,
                    // which picks point 2.
                    p.tapAt(gem.x + 18, gem.y + 63);
                    return;
                }
            }
        // Reached only when no cell in the search gives the wanted kind of move.
        throw new AssertionError("no such move on this board");
    }

    /**
     * Each counter jumps straight to its target, so the following frames see every task target
     * reached.
     */
    static void reachTargets(GameScreen game) {
        for (ResultGroup counter : game.resultGroups)
            counter.count = counter.targetCount;
    }
}
