/*
 * Builds the level-finish dialog, which shows the score with menu and next buttons, and slides it
 * from above the screen down to the centre. Its layout, close codes and animation match the
 * game-over dialog; only the title image and the right-hand button differ.
 */
package com.valsarex.hexagems.popup;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Cubic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.PopupLayer;
import com.pridano.engine.ui.CustomButton;
import com.pridano.engine.ui.CustomImage;
import com.pridano.engine.ui.TweenableGroup;
import com.pridano.engine.utils.UIUtils;

public class LevelFinishPopup extends PopupLayer {

	int score;

	public LevelFinishPopup(int score) {
		this.score = score;
	}

	@Override
	public void init() {
		TweenableGroup dialog = new TweenableGroup();
		dialog.width = 460 * BaseEngine.scaleX();
		dialog.height = 300 * BaseEngine.scaleY();
		// A centred origin makes any scale or rotation of the dialog pivot on its middle.
		dialog.originX = dialog.width / 2;
		dialog.originY = dialog.height / 2;
		dialog.x = (BaseEngine.screenWidth() - dialog.width) / 2;
		// The dialog starts just above the visible area. The tween at the end of init moves it to
		// the centred x and y, for example from y 480 to y 90 on a 480-high screen at scale 1.
		dialog.y = BaseEngine.screenHeight();

		// setup background
		CustomImage background = UIUtils.createImage("dlgbg", "dlgbg");
		background.width = 460 * BaseEngine.scaleX();
		background.height = 300 * BaseEngine.scaleY();
		dialog.addActor(background);
		
		// title
		CustomImage title = UIUtils.createImage("levelfinish", "levelfinish");
		title.x = (dialog.width - title.width) / 2;
		// The title's top edge sits 30 scaled units below the top of the background.
		title.y = background.height - title.height - 30 * BaseEngine.scaleY();
		dialog.addActor(title);
		
		// add message
		Label message = new Label("Score: " + score, new Label.LabelStyle(BaseEngine.font("feast32"), new Color(155f / 255f, 0f, 0f, 1f)));
		message.width = dialog.width;
		message.height = 50 * BaseEngine.scaleY();
		message.x = 0;
		// The message is placed 10 scaled units under the title and spans the whole dialog width,
		// so its text stays centred.
		message.y = title.y - message.height - 10 * BaseEngine.scaleY();
		message.setAlignment(1);
		dialog.addActor(message);
		
		// setup menu button
		CustomButton menu = UIUtils.createButton("menubtn", "menubtn");
		menu.x = 40 * BaseEngine.scaleX();
		menu.y = 20 * BaseEngine.scaleY();
		menu.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				if(closeListener != null) {
					// Code 2 means return to the menu, and next reports 1. Clicks are ignored when
					// no close listener is set.
					closeListener.onPopupClose(2);
				}
			}
		});
		dialog.addActor(menu);
		
		// setup next button
		CustomButton next = UIUtils.createButton("nextbtn", "nextbtn");
		// Right-aligned with the same 40-unit scaled margin that the menu button keeps on the
		// left.
		next.x = dialog.width - next.width - 40 * BaseEngine.scaleX();
		next.y = 20 * BaseEngine.scaleY();
		next.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				if(closeListener != null) {
					closeListener.onPopupClose(1);
				}
			}
		});
		dialog.addActor(next);
		
		// The dialog must have all its children before it is attached and animated, because they
		// move with it.
		getBottomLayer().addActor(dialog);
		
		// setup animation
		Tween.to(dialog, 1, 500).target((BaseEngine.screenWidth() - dialog.width) / 2, (BaseEngine.screenHeight() - dialog.height) / 2).ease(Cubic.INOUT).start(BaseEngine.getTweenManager());
	}

}
