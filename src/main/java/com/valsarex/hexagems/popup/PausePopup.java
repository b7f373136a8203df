/*
 * Builds a centred pause dialog with a menu button above the middle and a resume button below it.
 * Clicks report 2 for menu or 1 for resume through the inherited close listener. Unlike the score
 * dialogs, it appears in place without a slide-in tween.
 */
package com.valsarex.hexagems.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.PopupLayer;
import com.pridano.engine.ui.CustomButton;
import com.pridano.engine.ui.CustomImage;
import com.pridano.engine.ui.TweenableGroup;
import com.pridano.engine.utils.UIUtils;

public class PausePopup extends PopupLayer {

	@Override
	public void init() {
		TweenableGroup dialog = new TweenableGroup();
		dialog.width = 600 * BaseEngine.scaleX();
		dialog.height = 440 * BaseEngine.scaleY();
		dialog.originX = dialog.width / 2;
		dialog.originY = dialog.height / 2;
		dialog.x = (BaseEngine.screenWidth() - dialog.width) / 2;
		// The dialog is centred immediately, because no tween moves it afterwards.
		dialog.y = (BaseEngine.screenHeight() - dialog.height) / 2;

		// setup background
		CustomImage background = UIUtils.createImage("dlgbg", "dlgbg");
		background.width = 600 * BaseEngine.scaleX();
		background.height = 440 * BaseEngine.scaleY();
		dialog.addActor(background);
		
		// setup menu button
		CustomButton menu = UIUtils.createButton("menubtn", "menubtn");
		menu.x = (background.width - menu.width) / 2;
		// The menu button is raised one button height above the centred position. With a
		// background 440 high and buttons 80 high, menu y is 260 and resume y is 100.
		menu.y = (background.height - menu.height) / 2 + menu.height;
		menu.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				if(closeListener != null) {
					// Code 2 asks the listener to leave for the menu. Nothing happens when no
					// listener is set.
					closeListener.onPopupClose(2);
				}
			}
		});
		dialog.addActor(menu);
		
		// setup resume button
		CustomButton resume = UIUtils.createButton("resumebtn", "resumebtn");
		resume.x = (background.width - resume.width) / 2;
		resume.y = (background.height - resume.height) / 2 - resume.height;
		resume.setClickListener(new ClickListener() {

			@Override
			public void click(Actor actor, float x, float y) {
				if(closeListener != null) {
					// Code 1 signals resume.
					closeListener.onPopupClose(1);
				}
			}
		});
		dialog.addActor(resume);
		
		getBottomLayer().addActor(dialog);
	}

}
