/*
 * Builds the main menu: a title, six navigation buttons that slide in from the screen edges, a
 * sound toggle, and a small hex grid of random gems whose three selected cells rotate forward and
 * back forever. init creates and positions everything, parking the buttons off-screen so that
 * btnGoIn, called from show, can tween them into place. One click listener routes every button by
 * its actor name to a game mode, the guide, the scores, the market, more games or the sound
 * toggle. show also registers a LightEvent updatable that hide removes, and back or escape opens
 * the app wall.
 */
package com.valsarex.hexagems.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Sine;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.valsarex.hexagems.controller.Cell;
import com.valsarex.hexagems.event.LightEvent;
import com.valsarex.hexagems.ui.GemCell;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.StageScreen;
import com.pridano.engine.transition.TransitionType;
import com.pridano.engine.ui.CustomButton;
import com.pridano.engine.ui.CustomImage;
import com.pridano.engine.ui.TweenableGroup;
import com.pridano.engine.utils.UIUtils;

public class MenuScreen extends StageScreen {
	GemCell[][] gems;
	CustomButton classicBtn;
	CustomButton taskBtn;
	CustomButton guideBtn;
	CustomButton scoreBtn;
	CustomButton rateBtn;
	CustomButton moreGameBtn;
	CustomButton soundBtn;
	
	CustomImage title;  
	
	TweenableGroup gemsGroup;
	
	/**
	 * Shared by all seven buttons; each branch compares actor.name with the first string passed to
	 * UIUtils.createButton in init, and a name that matches no branch gets only the click sound.
	 */
	private ClickListener btnClickListener = new ClickListener(){
		@Override
		public void click(Actor actor, float x, float y) {
			if (BaseEngine.isSoundOn()) {
				BaseEngine.getSoundManager().playSound("click");
			}
			if ("play".equals(actor.name)){
				// Both game modes start GameScreen with its last two arguments at 0; only the mode
				// differs between play and task.
				BaseEngine.setMainScene(new GameScreen(GameScreen.GAME_MODE.classicMode, 0, 0), TransitionType.MoveInLeft);
			}else if ("task".equals(actor.name)){
				BaseEngine.setMainScene(new GameScreen(GameScreen.GAME_MODE.taskMode, 0, 0), TransitionType.MoveInLeft);
			}else if ("guide".equals(actor.name)){
				BaseEngine.setMainScene(new GuideScreen(), TransitionType.Transparent);
			}else if ("rate".equals(actor.name)){
				BaseEngine.getActionResolver().gotoMarket();
			}else if ("moregame".equals(actor.name)){
				BaseEngine.getActionResolver().showMoreGames();
			}else if ("SoundButton".equals(actor.name)) {
				// The toggle happens before the state is read, so the icon shows the state after
				// the click: on gives soundon, off gives soundoff. The size is set back to 40x40
				// scaled units after each region swap, the same as in init.
				BaseEngine.toggleSound();
				if (BaseEngine.isSoundOn()) {
					soundBtn.setUpRegion(BaseEngine.textureRegion("soundon"));
					soundBtn.width = BaseEngine.scaleX() * 40;
					soundBtn.height = BaseEngine.scaleY() * 40;
				}else{
					soundBtn.setUpRegion(BaseEngine.textureRegion("soundoff"));
					soundBtn.width = BaseEngine.scaleX() * 40;
					soundBtn.height = BaseEngine.scaleY() * 40;
				}
			}else if ("score".equals(actor.name)){
				BaseEngine.setMainScene(new ScoreScreen(), TransitionType.MoveInLeft);
			}
		}
	};	
	
	public MenuScreen() {
		super();
		// Three rows of four cells; init fills every slot, and animateGems reads [1][1], [1][2]
		// and [2][2].
		gems = new GemCell[3][4]; 
	}
	
	@Override
	public void init() {
		CustomImage bg = new CustomImage(new TextureRegion(BaseEngine.texture("bgTexture")));
		bg.width = bg.getRegion().getRegionWidth() * getEngine().scaleX;
		bg.height = bg.getRegion().getRegionHeight() * getEngine().scaleY;
		bg.x = 0;
		bg.y = 0;
		
		getBottomLayer().addActor(bg);
		title = UIUtils.createImage("title", "title");
		title.x = 260*getEngine().scaleX;
		title.y = 260*getEngine().scaleY;
		getMiddleLayer().addActor(title);

		classicBtn = UIUtils.createButton("play", "classicbtn");
		// Left-column buttons start one width left of x=0, fully off-screen, and btnGoIn slides
		// them in; right-column buttons start at screenWidth for the same reason.
		classicBtn.x = -classicBtn.width;
		classicBtn.y = 180 * getEngine().scaleY;
		
		getMiddleLayer().addActor(classicBtn);

		taskBtn = UIUtils.createButton("task", "taskbtn");
		taskBtn.x = -taskBtn.width;
		taskBtn.y = 120 * getEngine().scaleY;
		
		getMiddleLayer().addActor(taskBtn);
		
		guideBtn = UIUtils.createButton("guide", "guide");
		guideBtn.x = -guideBtn.width;
		guideBtn.y = 60 * getEngine().scaleY;
		
		getMiddleLayer().addActor(guideBtn);
		
		scoreBtn = UIUtils.createButton("score", "scorebtn");
		scoreBtn.x = BaseEngine.screenWidth();
		scoreBtn.y = 180 * getEngine().scaleY;
		
		getMiddleLayer().addActor(scoreBtn);
		
		rateBtn = UIUtils.createButton("rate", "rate");
		rateBtn.x = BaseEngine.screenWidth();
		rateBtn.y = 120 * getEngine().scaleY;
		
		getMiddleLayer().addActor(rateBtn);
		
		moreGameBtn = UIUtils.createButton("moregame", "moregame");
		moreGameBtn.x = BaseEngine.screenWidth();
		moreGameBtn.y = 60 * getEngine().scaleY;
		
		getMiddleLayer().addActor(moreGameBtn);
		
		classicBtn.setClickListener(btnClickListener);
		taskBtn.setClickListener(btnClickListener);
		guideBtn.setClickListener(btnClickListener);
		scoreBtn.setClickListener(btnClickListener);
		rateBtn.setClickListener(btnClickListener);
		moreGameBtn.setClickListener(btnClickListener);
		
		// Hex grid layout: cells are 70 wide, overlapping 22 horizontally and 13 vertically
		gemsGroup = new TweenableGroup();
		// Uses the same hex spacing as GuideScreen: with scaleX 1 the height is 57*2+29=143.
		gemsGroup.width = ((70 * getEngine().scaleX) 
				- ((22 * getEngine().scaleX)))*3;
		gemsGroup.height = (((70 * getEngine().scaleX) 
				- ((13 * getEngine().scaleX)))*2)
				+ ((70 * getEngine().scaleX))/2 - (6 * getEngine().scaleX) ;
		gemsGroup.x = 300 * getEngine().scaleX;
		// Subtracting the height puts the group's top edge at 170 scaled units; with both scales
		// at 1, y is 170-143=27.
		gemsGroup.y = 170 * getEngine().scaleY - gemsGroup.height;
		for (int i = 0; i < 3; i++){
			for (int j = 0; j < 4; j++){
				 // MathUtils.random(1, 6) includes both ends, so each cell gets a value from 1 to
				 // 6, chosen afresh whenever init runs.
				 gems[i][j] = new GemCell(new Cell(i,j,MathUtils.random(1, 6)));
				gems[i][j].width = 70 * getEngine().scaleX;
				gems[i][j].height = 70 * getEngine().scaleX;
				gems[i][j].updateSize();
				// Even columns start at the group's top, odd columns drop 70/2-6=29 scaled units,
				// and each row steps down 57.
				if (j % 2 == 0) {
					gems[i][j].x = (gems[i][j].width  - (22 
							* getEngine().scaleX)) * j;
					gems[i][j].y = gemsGroup.height - ((gems[i][j].height  - (13 
							* getEngine().scaleX)) * i);
				} else {
					gems[i][j].x = (gems[i][j].width  - (22 
							* getEngine().scaleX)) * j;
					gems[i][j].y = gemsGroup.height - (gems[i][j].width / 2) + (6 
							* getEngine().scaleX) - ((gems[i][j].height  - (13 
									* getEngine().scaleX)) * i);
				} 

				gemsGroup.addActor(gems[i][j]);
			}
		}
		gems[1][1].setSelected(true);
		gems[1][2].setSelected(true);
		gems[2][2].setSelected(true);
		gemsGroup.setOpacity(0.1f);
		getMiddleLayer().addActor(gemsGroup);
		
		// The icon is chosen from the current sound state so that it matches when the menu opens;
		// the click listener swaps it later.
		if (BaseEngine.isSoundOn()) {
			soundBtn = UIUtils.createButton("SoundButton", "soundon");
		}else{
			soundBtn = UIUtils.createButton("SoundButton", "soundoff");
		}
		
		soundBtn.x = 60 * BaseEngine.scaleX();
		soundBtn.y = BaseEngine.screenHeight() - 90*BaseEngine.scaleY();
		soundBtn.width = 40*BaseEngine.scaleX();
		soundBtn.height = 40*BaseEngine.scaleY();
		
		soundBtn.setClickListener(btnClickListener);
		soundBtn.visible = true;
		
		getTopLayer().addActor(soundBtn);
		BaseEngine.getActionResolver().showAds();
	}
	
	@Override
	public void show() {
		super.show();
		// The buttons start sliding at once, while the gem fade waits 300 ms; animateGems runs
		// from the completion callback of the 1500 ms fade from 0.1 to 1.
		btnGoIn();
		Tween.call(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// tween type 4: opacity
				Tween.to(gemsGroup, 4, 1500)
				.target(1)
				.ease(Sine.OUT)
				.setCallback(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						animateGems();
					}
					
				}).start(BaseEngine.getTweenManager());
			}
		}).delay(300).start(BaseEngine.getTweenManager());
		
		// Uses the same key as GuideScreen; hide removes the updatable by this key.
		BaseEngine.addUpdatable("Light_Event", new LightEvent(getTopLayer()));
	}
	
	/**
	 * Captures the three cells' home positions and moves them one step around the cycle (cell1 to
	 * cell2's place, cell2 to cell3's, cell3 to cell1's), spinning each to 360 in 500 ms. After a
	 * 300 ms pause it moves each back to its captured position and rotation 0 in 500 ms. Because
	 * the second half ends where the first began, the sequence can start after 100 ms and repeat
	 * forever with 300 ms gaps without any jump.
	 */
	private void animateGems(){
		final GemCell cell1 = gems[1][1];
		final GemCell cell2 = gems[1][2];
		final GemCell cell3 = gems[2][2];
		
		float x1 = cell1.x;
		float y1 = cell1.y;
		float x2 = cell2.x;
		float y2 = cell2.y;
		float x3 = cell3.x;
		float y3 = cell3.y;
		
		// tween types: 1 position, 3 rotation
		Timeline.createSequence()
			.push(Timeline.createParallel()
					.push(Tween.to(cell1, 1, 500).target(x2, y2))
					.push(Tween.to(cell1, 3, 500).target(360))
					
					.push(Tween.to(cell2, 1, 500).target(x3, y3))
					.push(Tween.to(cell2, 3, 500).target(360))
					
					.push(Tween.to(cell3, 1, 500).target(x1, y1))
					.push(Tween.to(cell3, 3, 500).target(360))
					.setCallback(new TweenCallback() {
						
						@Override
						public void onEvent(int type, BaseTween<?> source) {
						}
					})
					.beginParallel()
					.end())
				.pushPause(300)
				.push(
				Timeline.createParallel()
					.push(Tween.to(cell1, 1, 500).target(x1, y1))
					.push(Tween.to(cell1, 3, 500).target(0))
					
					.push(Tween.to(cell2, 1, 500).target(x2, y2))
					.push(Tween.to(cell2, 3, 500).target(0))
					
					.push(Tween.to(cell3, 1, 500).target(x3, y3))
					.push(Tween.to(cell3, 3, 500).target(0)))
				.beginSequence()
					.delay(100)
					.repeat(Tween.INFINITY, 300)
			.start(BaseEngine.getTweenManager());
	}
	
	@Override
	public void hide() {
		super.hide();
		BaseEngine.removeUpdatable("Light_Event");
	}
	
	/**
	 * Each button moves only along x, keeping its y, to 40 scaled units in from its edge. Delays
	 * step 100 ms from 200 so the buttons enter one after another; rateBtn and moreGameBtn share
	 * 600.
	 */
	private void btnGoIn() {
		Timeline.createParallel()
			.push(Tween.to(classicBtn, 1, 600)
					.target(40*getEngine().scaleX, classicBtn.y)
					.ease(Sine.OUT)
					.delay(200))
			.push(Tween.to(taskBtn, 1, 600)
					.target(40*getEngine().scaleX, taskBtn.y)
					.ease(Sine.OUT)
					.delay(300))
			.push(Tween.to(guideBtn, 1, 600)
					.target(40*getEngine().scaleX, guideBtn.y)
					.ease(Sine.OUT)
					.delay(400))
			.push(Tween.to(scoreBtn, 1, 600)
					.target(BaseEngine.screenWidth() - scoreBtn.width - 40*getEngine().scaleX, scoreBtn.y)
					.ease(Sine.OUT)
					.delay(500))
			.push(Tween.to(rateBtn, 1, 600)
					.target(BaseEngine.screenWidth() - rateBtn.width - 40*getEngine().scaleX, rateBtn.y)
					.ease(Sine.OUT)
					.delay(600))
			.push(Tween.to(moreGameBtn, 1, 600)
					.target(BaseEngine.screenWidth() - moreGameBtn.width - 40*getEngine().scaleX, moreGameBtn.y)
					.ease(Sine.OUT)
					.delay(600))
			.beginParallel()
			.start(BaseEngine.getTweenManager());
	}
	
	@Override
	public boolean onKeyDown(int keycode) {
		// back (4) or escape (131)
		if (keycode == 4 || keycode == 131){
			// Back or escape opens the app wall instead of leaving the screen; the key still goes
			// to super.onKeyDown.
			BaseEngine.getActionResolver().openAppWall();
		}
		return super.onKeyDown(keycode);
	}

}
