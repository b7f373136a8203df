/*
 * Builds a tutorial screen showing a fixed 4x5 hex grid of gems beside a text panel of rules, then
 * loops a demo of a rotation followed by a fade-out of matching gems. The constructor fills the
 * gem values, and init lays out the background, the grid and the message panel. show fades the
 * grid in and, once that fade ends, starts the looping demo in animateGems. show also registers a
 * LightEvent updatable that hide removes under the same key, and back or escape returns to
 * MenuScreen.
 */
package com.valsarex.hexagems.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Sine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.valsarex.hexagems.controller.Cell;
import com.valsarex.hexagems.event.LightEvent;
import com.valsarex.hexagems.ui.GemCell;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.StageScreen;
import com.pridano.engine.transition.TransitionType;
import com.pridano.engine.ui.CustomImage;
import com.pridano.engine.ui.TweenableGroup;
import com.pridano.engine.utils.UIUtils;

public class GuideScreen extends StageScreen {
	TweenableGroup gemsGroup;
	TweenableGroup msgGroup;
	Label lblMsg;
	int numRow = 4;
	int numCol = 5;
	GemCell[][] gems;
	int[][] cells;
	public GuideScreen(){
		super();
		gems = new GemCell[numRow][numCol]; 
		// Gem values indexed [row][column]; the table must be at least numRow by numCol, because
		// init reads cells[i][j] for every grid position.
		cells = new int[][] {
				{1,2,4,2,1},
				{4,3,3,3,3},
				{3,4,2,2,6},
				{4,2,1,4,5},
		};
	}
	@Override
	public void init() {
		CustomImage bg = new CustomImage(new TextureRegion(BaseEngine.texture("bgTexture")));
		bg.width = bg.getRegion().getRegionWidth() * getEngine().scaleX;
		bg.height = bg.getRegion().getRegionHeight() * getEngine().scaleY;
		bg.x = 0;
		bg.y = 0;
		
		getBottomLayer().addActor(bg);
		
		// Hex grid layout: cells are 70 wide, overlapping 22 horizontally and 13 vertically
		gemsGroup = new TweenableGroup();
		// With scaleX 1 the column step is 70-22=48, so the width is 48*5=240; the height is 57
		// per row times 4, plus 70/2-6=29 for the odd-column shift, giving 257.
		gemsGroup.width = ((70 * getEngine().scaleX) 
				- ((22 * getEngine().scaleX)))*numCol;
		gemsGroup.height = (((70 * getEngine().scaleX) 
				- ((13 * getEngine().scaleX)))*numRow)
				+ ((70 * getEngine().scaleX))/2 - (6 * getEngine().scaleX) ;
		gemsGroup.x = 450 * getEngine().scaleX;
		gemsGroup.y = 10 * getEngine().scaleY;
		for (int i = 0; i < numRow; i++){
			for (int j = 0; j < numCol; j++){
				 gems[i][j] = new GemCell(new Cell(i,j,cells[i][j]));
				gems[i][j].width = 70 * getEngine().scaleX;
				gems[i][j].height = 70 * getEngine().scaleX;
				gems[i][j].updateSize();
				// Rows go downward from gemsGroup.height: with scaleX 1, even columns get
				// y=257-57*i and odd columns sit 29 lower at y=228-57*i, which staggers the
				// columns; x is 48*j in both cases.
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
		// These are the three cells animateGems rotates.
		gems[1][1].setSelected(true);
		gems[1][2].setSelected(true);
		gems[2][2].setSelected(true);
		// The grid starts faint; show raises its opacity to 1 before the demo runs.
		gemsGroup.setOpacity(0.1f);
		getMiddleLayer().addActor(gemsGroup);
		
		
		msgGroup = new TweenableGroup();
		CustomImage imgBg = UIUtils.createImage("dlgbg", "dlgbg");
		imgBg.width = 410 * BaseEngine.scaleX();
		imgBg.height = 320 * BaseEngine.scaleY();
		imgBg.x = 0;
		imgBg.y = 0;
		
		msgGroup.addActor(imgBg);
		
		BaseEngine.font("kootenay").setScale(BaseEngine.scaleX());
		lblMsg = new Label("" +
				"- Rotate the nearest elements to make\n match of 3 elements or more.\n\n - In classic mode, try to clear as much \nelements as possible before the time runs\n out." +
				"\n\n- In task mode, try to collect the required \namount of each element to clear the level.",
				new Label.LabelStyle(BaseEngine.font("kootenay"), Color.BLACK));
		lblMsg.width = 390 * BaseEngine.scaleX();
		lblMsg.height = 300 * BaseEngine.scaleY();
		lblMsg.x = 10 * BaseEngine.scaleX();
		lblMsg.y = 10 * BaseEngine.scaleY();
		// top-left alignment
		lblMsg.setAlignment(10);
		lblMsg.setWrap(true);
		
		msgGroup.addActor(lblMsg);
		
		msgGroup.x = 10 * BaseEngine.scaleX();
		msgGroup.y = 30 * BaseEngine.scaleY();
		
		getMiddleLayer().addActor(msgGroup);
	}
	
	@Override
	public void show() {
		super.show();
		// After a 300 ms wait, gemsGroup fades from 0.1 to 1 over 1500 ms with a sine ease, and
		// animateGems runs only from that fade's completion callback.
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
		
		// MenuScreen registers under the same "Light_Event" key in its own show; hide here removes
		// it by that key.
		BaseEngine.addUpdatable("Light_Event", new LightEvent(getTopLayer()));
	}
	
	/**
	 * Captures the three cells' positions, then moves them around a cycle (cell1 to cell2's spot,
	 * cell2 to cell3's, cell3 to cell1's) while each spins to 360 over 1000 ms after a 500 ms
	 * delay. After a 500 ms pause, cell1, cell2, cell4 and cell5 fade out together; all four hold
	 * value 3 in cells, and cell1 now sits in row 1 beside cell4 and cell5. The whole run waits
	 * 600 ms and repeats forever with 600 ms between runs.
	 */
	private void animateGems(){
		final GemCell cell1 = gems[1][1];
		final GemCell cell2 = gems[1][2];
		final GemCell cell3 = gems[2][2];
		
		final GemCell cell4 = gems[1][3];
		final GemCell cell5 = gems[1][4];
		
		float x1 = cell1.x;
		float y1 = cell1.y;
		float x2 = cell2.x;
		float y2 = cell2.y;
		float x3 = cell3.x;
		float y3 = cell3.y;
		
		// tween types: 1 position, 3 rotation, 4 opacity
		Timeline.createSequence()
			.push(Timeline.createParallel()
					.push(Tween.to(cell1, 1, 1000).target(x2, y2))
					.push(Tween.to(cell1, 3, 1000).target(360))
					
					.push(Tween.to(cell2, 1, 1000).target(x3, y3))
					.push(Tween.to(cell2, 3, 1000).target(360))
					
					.push(Tween.to(cell3, 1, 1000).target(x1, y1))
					.push(Tween.to(cell3, 3, 1000).target(360))
					.beginParallel()
					.delay(500)
					.end())
			.pushPause(500)
			.push(
				Timeline.createParallel()
					.push(Tween.to(cell1, 4, 1000).target(0))
					.push(Tween.to(cell2, 4, 1000).target(0))
					.push(Tween.to(cell4, 4, 1000).target(0))
					.push(Tween.to(cell5, 4, 1000).target(0))
					.beginParallel()
					.end())
		.beginSequence()
			.delay(600)
			.repeat(Tween.INFINITY, 600)
		.start(BaseEngine.getTweenManager());
	}
	
	@Override
	public void hide() {
		super.hide();
		BaseEngine.removeUpdatable("Light_Event");
	}
	
	@Override
	public boolean onKeyDown(int keycode) {
		// back (4) or escape (131)
		if (keycode == 4 || keycode == 131){
			// Only keys 4 and 131 navigate; every key still reaches super.onKeyDown.
			BaseEngine.setMainScene(new MenuScreen(), TransitionType.Transparent);
		}
		return super.onKeyDown(keycode);
	}

}
