/*
 * Runs one round of a hexagonal gem-matching game on a libGDX stage: init builds the background,
 * timer, score and per-type result widgets, then initGame fills a Board, resets the GameController
 * and hands the board to a UIBoardController. update advances a fixed 1/45 s step and acts as a
 * state machine over the public state field. Each processing state is switched to waitProcessing
 * before its UIBoardController call, and because state is public, code outside this class can set
 * the next step. Scores, gem counts and time bonuses flow back through addScore and updateResult.
 * Game over or, in task mode, meeting every level target records the score and opens a popup that
 * restarts, advances or returns to the menu.
 */
package com.valsarex.hexagems.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.valsarex.hexagems.controller.AnimationController;
import com.valsarex.hexagems.controller.Board;
import com.valsarex.hexagems.controller.Constants;
import com.valsarex.hexagems.controller.GameController;
import com.valsarex.hexagems.controller.ScoreManager;
import com.valsarex.hexagems.controller.UIBoardController;
import com.valsarex.hexagems.event.LightEvent;
import com.valsarex.hexagems.popup.GameOverPopup;
import com.valsarex.hexagems.popup.LevelFinishPopup;
import com.valsarex.hexagems.popup.PausePopup;
import com.valsarex.hexagems.ui.ResultGroup;
import com.valsarex.hexagems.ui.TimerBar;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.PopupLayer;
import com.pridano.engine.StageScreen;
import com.pridano.engine.transition.TransitionType;
import com.pridano.engine.ui.CustomImage;
import com.pridano.engine.utils.UIUtils;

import java.util.Date;

public class GameScreen extends StageScreen{
	/**
	 * classicMode gives every result widget a target of 0, while taskMode takes targets from
	 * Constants.LEVEL_TARGET[level] and can end through isTaskFinished.
	 */
	public enum GAME_MODE {
		classicMode,
		taskMode
	}
	
	/**
	 * waitInput is the idle state, and the four states from removeGems to checkAfterFalling are
	 * dispatched by update. waitProcessing dispatches nothing, and gameOver and lefelFinish stop
	 * the end checks and the pause popup.
	 */
	public enum GAME_STATE {
		waitInput,
		waitProcessing,
		removeGems,
		gemsFalling,
		fillEmpties,
		checkAfterFalling,
		gameOver,
		lefelFinish
	}
	
	public static final int NUM_ROW = 7;
	public static final int NUM_COL = 11;
	/**
	 * Used as the starting time for the GameController and resetGame, and as the full length of
	 * the TimerBar.
	 */
	public static final int GAME_TIME = 100;

	/**
	 * Starting as waitProcessing keeps update from dispatching a step before initGame or show sets
	 * waitInput.
	 */
	public GAME_STATE state = GAME_STATE.waitProcessing;
	public GAME_MODE gameMode = GAME_MODE.classicMode;
	/**
	 * Counts fillEmpties passes since the board last reached waitInput, so a value above 1 means
	 * one move caused chained refills.
	 */
	int multipleBlast = 0;
	/**
	 * Zero-based index into Constants.LEVEL_TARGET; the label shows level + 1.
	 */
	public int level = 0;
	
	/**
	 * Fixed simulation step: every game update uses this value, not the frame delta.
	 */
	public float delayTime = 1f/45f;
	/**
	 * Accumulates frame time until at least one delayTime has passed.
	 */
	public float timer = 0;
	public Board board = new Board(NUM_ROW, NUM_COL);
	public GameController gameController = new GameController(this, GAME_TIME);
	public UIBoardController uiBoardController;
	public AnimationController animationController;

	TimerBar timerBar;
	Label lblScore;
	ResultGroup[] resultGroups;
	boolean isPaused = false;
	CustomImage multipleBlastImg;
	Array<ParticleEffect> particleEffects = new Array<ParticleEffect>();
	
	/**
	 * Score carried into this screen: a finished task level passes its total to the next level,
	 * and a restart passes 0.
	 */
	public int curScore;
	
	public GameScreen(GAME_MODE gameMode, int level, int curScore) {
		this.gameMode = gameMode;
		this.level = level;
		this.curScore = curScore;
	}
	
	@Override
	public void init() {
		CustomImage bg = new CustomImage(new TextureRegion(BaseEngine.texture("bgTexture")));
		bg.width = bg.getRegion().getRegionWidth() * getEngine().scaleX;
		bg.height = bg.getRegion().getRegionHeight() * getEngine().scaleY;
		bg.x = 0;
		bg.y = 0;
		getBottomLayer().addActor(bg);
		
		if (gameMode == GAME_MODE.classicMode) {
			CustomImage cls = UIUtils.createImage("classic", "classic");
			cls.x = BaseEngine.scaleX()*10;
			cls.y = BaseEngine.screenHeight() - cls.height - BaseEngine.scaleY()*5;
			getBottomLayer().addActor(cls);
		} else {
			CustomImage cls = UIUtils.createImage("task", "task");
			cls.x = BaseEngine.scaleX()*10;
			cls.y = BaseEngine.screenHeight() - cls.height - BaseEngine.scaleY()*5;
			getBottomLayer().addActor(cls);
		}

		// initScore and initResultGroups must run before initGame, which writes lblScore and
		// resets every result group.
		initTimer();
		initScore();
		initResultGroups();

		multipleBlastImg = UIUtils.createImage("multipleblast", "multipleblast");
		multipleBlastImg.x = (BaseEngine.screenWidth() - multipleBlastImg.width)/2 + 50*BaseEngine.scaleX();
		multipleBlastImg.y = (BaseEngine.screenHeight() - multipleBlastImg.height)/2;
		// Scale 0 hides the image until onMultipleBlast tweens it in.
		multipleBlastImg.scaleX = 0;
		multipleBlastImg.scaleY = 0;
		getTopLayer().addActor(multipleBlastImg);

		initGame();
		
		BaseEngine.getActionResolver().hideAds();
	}

	private void initGame() {
		board.generateBoard();

		// resetGame runs first and the score is overwritten afterwards, so a carried-in score
		// survives the reset.
		gameController.resetGame(GAME_TIME);
		gameController.score = curScore;
		
		// Releases the previous board view if initGame is called again on the same screen.
		if (uiBoardController != null) {
			uiBoardController.dispose();
			uiBoardController = null;
		}
		uiBoardController = new UIBoardController(this, NUM_ROW, NUM_COL);
		uiBoardController.initBoard(board);

		animationController = new AnimationController(this);

		updateTimer(gameController.remainTime);
		lblScore.setText(""+gameController.score);

		// Classic mode resets each group with target 0, and task mode resets it with that level's
		// target per gem type.
		for (int i=0; i<Constants.NUM_GEMS_TYPE; i++) {
			if (gameMode == GAME_MODE.classicMode) {
				resultGroups[i].reset(0);
			} else {
				resultGroups[i].reset(Constants.LEVEL_TARGET[level][i]);
			}
		}
		
		multipleBlast = 0;
		
		// show also calls startGame and sets waitInput, so both paths leave the game ready for
		// input.
		gameController.startGame();
		state = GAME_STATE.waitInput;
	}

	private void initTimer() {
		Label lblTimer = new Label("TIME", 
				new Label.LabelStyle(BaseEngine.font("feast32"), 
						BaseEngine.color("pink")));
		lblTimer.width = 180*BaseEngine.scaleX();
		lblTimer.height = 30*BaseEngine.scaleY();
		lblTimer.x = 10*BaseEngine.scaleX();
		lblTimer.y = BaseEngine.screenHeight() - 80*BaseEngine.scaleY();
		lblTimer.setAlignment(1);
		getTopLayer().addActor(lblTimer);

		timerBar = new TimerBar(180*BaseEngine.scaleX(), 16*BaseEngine.scaleY(), GAME_TIME);
		timerBar.x = 10*BaseEngine.scaleX();
		timerBar.y = BaseEngine.screenHeight() - 100*BaseEngine.scaleY();
		getTopLayer().addActor(timerBar);
	}

	private void initResultGroups() {
		resultGroups = new ResultGroup[Constants.NUM_GEMS_TYPE];
		for (int i = 0; i < Constants.NUM_GEMS_TYPE; i++) {
			if (gameMode == GAME_MODE.classicMode) {
				resultGroups[i] = new ResultGroup(140*BaseEngine.scaleX(), 40*BaseEngine.scaleY(), i+1, 0);
			} else {
				resultGroups[i] = new ResultGroup(140*BaseEngine.scaleX(), 40*BaseEngine.scaleY(), i+1, Constants.LEVEL_TARGET[level][i]);
			}
			resultGroups[i].x = 20*BaseEngine.scaleX();
			// Stacks groups downward from 180 scaled units below the top. For i = 0 the group sits
			// one group height plus 5 scaled units lower, and each later group one more step down.
			resultGroups[i].y = BaseEngine.screenHeight() - 180*BaseEngine.scaleY() - (resultGroups[i].height + 5*BaseEngine.scaleY())*(i+1);
			getTopLayer().addActor(resultGroups[i]);
		}
	}

	private void initScore() {
		Label lblScoreText = new Label("SCORE",
				new Label.LabelStyle(BaseEngine.font("feast32"),
						BaseEngine.color("pink")));
		lblScoreText.setAlignment(1);
		getTopLayer().addActor(lblScoreText);
		lblScore = new Label("00000", new Label.LabelStyle(
				BaseEngine.font("feast32"), new Color(0.2549019607843137f,
						0.29803923f, 0.74509805f, 1f)));
		lblScore.setAlignment(1);
		getTopLayer().addActor(lblScore);
		
		// Classic mode gives the score the full 180-unit column, while task mode narrows it to 130
		// units starting at x = 70, leaving the left 70 units for the level caption and number.
		if (gameMode == GAME_MODE.classicMode) {
			lblScoreText.width = 180*BaseEngine.scaleX();
			lblScoreText.height = 30*BaseEngine.scaleY();
			lblScoreText.x = 10*BaseEngine.scaleX();
			lblScoreText.y = BaseEngine.screenHeight() - 140*BaseEngine.scaleY();
			
			lblScore.width = 180*BaseEngine.scaleX();
			lblScore.height = 30*BaseEngine.scaleY();
			lblScore.x = 10*BaseEngine.scaleX();
			lblScore.y = BaseEngine.screenHeight() - 170*BaseEngine.scaleY();
		} else {
			lblScoreText.width = 130*BaseEngine.scaleX();
			lblScoreText.height = 30*BaseEngine.scaleY();
			lblScoreText.x = 70*BaseEngine.scaleX();
			lblScoreText.y = BaseEngine.screenHeight() - 140*BaseEngine.scaleY();
			
			lblScore.width = 130*BaseEngine.scaleX();
			lblScore.height = 30*BaseEngine.scaleY();
			lblScore.x = 70*BaseEngine.scaleX();
			lblScore.y = BaseEngine.screenHeight() - 170*BaseEngine.scaleY();
			
			Label lblLvlText = new Label("level",
					new Label.LabelStyle(BaseEngine.font("feast32"),
							BaseEngine.color("pink")));
			lblLvlText.width = 70*BaseEngine.scaleX();
			lblLvlText.height = 30*BaseEngine.scaleY();
			lblLvlText.x = 10*BaseEngine.scaleX();
			lblLvlText.setAlignment(1);
			lblLvlText.y = BaseEngine.screenHeight() - 140*BaseEngine.scaleY();			
			getTopLayer().addActor(lblLvlText);
			
			Label lblLvl = new Label((level+1)+"",
					new Label.LabelStyle(BaseEngine.font("feast32"),
							BaseEngine.color("pink")));
			lblLvl.width = 70*BaseEngine.scaleX();
			lblLvl.height = 30*BaseEngine.scaleY();
			lblLvl.x = 10*BaseEngine.scaleX();
			lblLvl.setAlignment(1);
			lblLvl.y = BaseEngine.screenHeight() - 170*BaseEngine.scaleY();			
			getTopLayer().addActor(lblLvl);
		}
	}
	
	/**
	 * True only when every gem type's count has reached its target. A type whose target is 0 never
	 * blocks, so targets that are all 0 finish at once.
	 */
	private boolean isTaskFinished() {
		for (int i=0; i<Constants.NUM_GEMS_TYPE; i++) {
			if (resultGroups[i].count < Constants.LEVEL_TARGET[level][i]) return false;
		}
		
		return true;
	}
	
	@Override
	public void show() {
		super.show();
		
		gameController.startGame();
		state = GAME_STATE.waitInput;
		
		// The same key is removed in hide; the two strings must match or the updatable stays
		// registered.
		BaseEngine.addUpdatable("Light_Event", new LightEvent(getTopLayer()));
	}
	
	@Override
	public void hide() {
		super.hide();
		BaseEngine.removeUpdatable("Light_Event");
	}

	public void updateTimer(float remain) {
		timerBar.updateRemain(remain);
	}

	/**
	 * Each removed gem earns 10 points, and each gem beyond 5 earns 2 more. For example, 8 gems
	 * give 80 + 6 = 86 points and add 8 × 0.3 = 2.4 s to the remaining time.
	 */
	public void addScore(int numRemoved) {
		int score = 10 * numRemoved;
		int bonus = 0;
		if (numRemoved > 5)
			bonus = (numRemoved - 5) * 2;

		gameController.score += score + bonus;
		lblScore.setText("" + gameController.score);

		gameController.remainTime += numRemoved * 0.3;
		updateTimer(gameController.remainTime);
	}

	public void updateResult(int type, int count) {
		// Gem types are 1-based, matching the i + 1 passed to each ResultGroup, so type 1 updates
		// resultGroups[0] and type 0 would fall outside the array.
		resultGroups[type-1].add(count);		
	}
	
	/**
	 * The effect is drawn in render and updated in update, and update removes it from the list
	 * once it completes. The returned instance lets the caller change it further.
	 */
	public ParticleEffect addEffect(float x, float y) {
		final ParticleEffect eff = new ParticleEffect(
				BaseEngine.particle("starParticle"));
		eff.start();
		eff.setDuration(500);
		eff.setPosition(x, y);
		particleEffects.add(eff);
		
		return eff;
	}
	
	/**
	 * Scale and alpha grow over 800 ms, hold for 200 ms, then shrink over 800 ms (1800 ms total).
	 * The sound fires at 600 ms and the bonus shows at 1000 ms. It is added at once, so a game
	 * over or level finish on the same tick saves it. Example: 3 blasts add 150 points.
	 */
	private void onMultipleBlast(final int numBlast) {
		gameController.score += numBlast*50;
		Timeline.createSequence()
		.push(Tween.set(multipleBlastImg, 4).target(0))
		.push(Tween.set(multipleBlastImg, 2).target(0,0))
		.push(Timeline.createParallel()
			.push(Tween.to(multipleBlastImg, 4, 800).target(1))
			.push(Tween.to(multipleBlastImg, 2, 800).target(1.3f, 1.3f))
		.beginParallel().end())
		.pushPause(200)
		.push(Timeline.createParallel()
				.push(Tween.to(multipleBlastImg, 4, 800).target(0))
				.push(Tween.to(multipleBlastImg, 2, 800).target(0, 0))
			.beginParallel().end())
		.beginSequence().start(BaseEngine.getTweenManager());
		
		// The sound and the label refresh run on their own tweens, separate from the timeline
		// above, so each fires on its own delay.
		Tween.call(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (BaseEngine.isSoundOn()) BaseEngine.getSoundManager().playSound("multiple", .3f);
			}
		}).delay(600).start(BaseEngine.getTweenManager());
		
		Tween.call(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				lblScore.setText(""+gameController.score);
			}
		}).delay(1000).start(BaseEngine.getTweenManager());
	}
	
	/**
	 * The score goes to the classic or task list according to the mode and is saved before the
	 * popup opens. Popup id 1 restarts the same mode and level with score 0, id 2 returns to the
	 * menu, and any other id does nothing.
	 */
	private void onGameOver() {
		BaseEngine.getActionResolver().showAds();
		timerBar.reset();
		if (BaseEngine.isSoundOn()) BaseEngine.getSoundManager().playSound("win");
		
		// add score
		ScoreManager.ScoreInfo score = new ScoreManager.ScoreInfo();
		score.date = new Date();
		score.score = gameController.score;
		
		if (gameMode == GAME_MODE.classicMode) {
			ScoreManager.get().addClassicScore(score);
		} else {
			ScoreManager.get().addTaskScore(score);
		}
		
		ScoreManager.get().saveScores(BaseEngine.getPreference());
		
		PopupLayer popup = new GameOverPopup(gameController.score);
		popup.setCloseListener(new PopupLayer.PopupCloseListener() {
			
			@Override
			public void onPopupClose(int id) {
				switch (id) {
				case 1:
					BaseEngine.closePopup();
					
					BaseEngine.setMainScene(new GameScreen(gameMode, level, 0), TransitionType.Transparent);
					break;

				case 2:
					BaseEngine.closePopup();
					
					BaseEngine.setMainScene(new MenuScreen(), TransitionType.MoveInRight);
					break;
					
				default:
					break;
				}	
			}
		});
		
		BaseEngine.openPopup(popup);
	}
	
	/**
	 * Always records into the task list, since only task mode reaches here. Popup id 1 moves to
	 * the next level while carrying the score, and id 2 returns to the menu.
	 */
	private void onLevelFinish() {
		BaseEngine.getActionResolver().showAds();
		timerBar.reset();
		if (BaseEngine.isSoundOn()) BaseEngine.getSoundManager().playSound("win");
		
		// add score
		ScoreManager.ScoreInfo score = new ScoreManager.ScoreInfo();
		score.date = new Date();
		score.score = gameController.score;
		ScoreManager.get().addTaskScore(score);
		ScoreManager.get().saveScores(BaseEngine.getPreference());
		
		PopupLayer popup = new LevelFinishPopup(gameController.score);
		popup.setCloseListener(new PopupLayer.PopupCloseListener() {
			
			@Override
			public void onPopupClose(int id) {
				switch (id) {
				case 1:
					BaseEngine.closePopup();
					// Increments this screen's field before the check, so the new screen is built
					// with the next level index.
					level++;
					if (level < Constants.LEVEL_TARGET.length) {
						BaseEngine.setMainScene(new GameScreen(gameMode, level, gameController.score), TransitionType.Transparent);
					} else {
						// After the last level there is none to start, so the menu takes over.
						BaseEngine.setMainScene(new MenuScreen(), TransitionType.MoveInRight);
					}
					break;

				case 2:
					BaseEngine.closePopup();
					
					BaseEngine.setMainScene(new MenuScreen(), TransitionType.MoveInRight);
					break;
					
				default:
					break;
				}	
			}
		});
		
		BaseEngine.openPopup(popup);
	}
	
	@Override
	public boolean onKeyDown(int keycode){
		// back or escape key
		if (keycode == 4 || keycode == 131){
			BaseEngine.doPause();
		}
		
		return super.onKeyDown(keycode);
	}
	
	@Override
	public void pause(boolean isFramework) {
		super.pause(isFramework);
		
		// Once the game has ended the result popup is already open, so no pause popup is stacked
		// over it. isPaused makes update return early until resume.
		if (state != GAME_STATE.gameOver && state != GAME_STATE.lefelFinish) {
			BaseEngine.getActionResolver().showAds();
			isPaused = true;
			PopupLayer popup = new PausePopup();
			popup.setCloseListener(new PopupLayer.PopupCloseListener() {
				
				@Override
				public void onPopupClose(int id) {
					switch (id) {
					case 1:
						BaseEngine.getActionResolver().hideAds();
						resume();
						break;

					case 2:
						// resume closes the pause popup and resumes the engine first. Setting
						// waitProcessing then keeps update from dispatching steps or end checks
						// before the menu replaces this screen.
						resume();
						state = GAME_STATE.waitProcessing;
						BaseEngine.setMainScene(new MenuScreen(), TransitionType.MoveInRight);
						break;
						
					default:
						break;
					}
				}
			});
			
			BaseEngine.openPopup(popup);
		}
	}
	
	/**
	 * Does nothing unless isPaused is set, so repeated calls close the popup only once.
	 */
	public void resume() {
		if (isPaused) {
			BaseEngine.closePopup();
			
			if (BaseEngine.isPause()) {
				BaseEngine.doResume();
			}
			
			isPaused = false;
		}
	}
	
	@Override
	public void render(float delta) {
		super.render(delta);
		
		// Particles are drawn after the stage in their own batch pass, so they appear above every
		// stage layer.
		BaseEngine.getBatch().begin();
		
		for (int i=0; i<particleEffects.size; i++) {
			particleEffects.get(i).draw(BaseEngine.getBatch());
		}
		
		BaseEngine.getBatch().end();
	}
	
	@Override
	public void update(float delta) {
		// While paused the accumulator does not grow, so no time builds up to be played after
		// resume.
		if (isPaused) return;
		
		timer += delta;
		// At most one step runs per call and the remainder carries over. With delta 0.05, one step
		// of about 0.0222 runs and about 0.0278 stays in timer for the next call.
		if (timer < delayTime) return;
		
		timer -= delayTime;
		
		super.update(delayTime);
		gameController.update(delayTime);
		
		// update particle effect
		int numParticle = particleEffects.size;
		// When an effect is removed, i and numParticle both drop by one, so the element shifted
		// into that slot is still updated this step.
		for (int i=0; i<numParticle; i++) {
			particleEffects.get(i).update(delayTime);
			
			if (particleEffects.get(i).isComplete()) {
				particleEffects.removeIndex(i);
				
				i--;
				numParticle--;
			}
		}
		
		if (state == GAME_STATE.waitInput) {
			// More than one refill pass during the last move triggers the bonus, and the counter
			// is cleared on every waitInput tick so each move counts from 0.
			if (multipleBlast > 1) {
				onMultipleBlast(multipleBlast);
			}
			
			multipleBlast = 0;
		} else if (state == GAME_STATE.removeGems) {
			// Switching to waitProcessing before the call means this step is dispatched only once,
			// even if its work spans later ticks.
			state = GAME_STATE.waitProcessing;
			uiBoardController.removeCellsOfClicked();
		} else if (state == GAME_STATE.gemsFalling) {
			state = GAME_STATE.waitProcessing;
			uiBoardController.makeGemsFalling();
		} else if (state == GAME_STATE.fillEmpties) {
			state = GAME_STATE.waitProcessing;
			// Each refill pass counts toward the multiple-blast bonus.
			multipleBlast ++;
			uiBoardController.fillEmpties();
		} else if (state == GAME_STATE.checkAfterFalling) {
			state = GAME_STATE.waitProcessing;
			uiBoardController.checkAfterFallings();
		}

		// Checked only at waitInput, so the round cannot end in the middle of a cascade. Setting
		// gameOver here also makes the task check below fail, so only one end popup opens.
		if (gameController.isGameOver() && state == GAME_STATE.waitInput) {
			state = GAME_STATE.gameOver;
			gameController.gameOver();
			onGameOver();
		}
		
		if (gameMode == GAME_MODE.taskMode && isTaskFinished() && state == GAME_STATE.waitInput) {
			state = GAME_STATE.lefelFinish;
			gameController.gameOver();
			onLevelFinish();
		}
	}

	@Override
	public void dispose() {
		// Releases the board view and the board before the base screen is disposed.
		uiBoardController.dispose();
		board.dispose();
		super.dispose();
	}
}
