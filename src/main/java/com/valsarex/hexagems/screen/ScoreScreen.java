/*
 * Builds a high-score screen with two side-by-side tables: classic-mode scores on the left half
 * and task-mode scores on the right. init places a background scaled to the engine's factors on
 * the bottom layer and a mode title image in each top corner on the middle layer. It then fills
 * each Table with a blue Date/Score header row and one gray row per ScoreInfo from ScoreManager's
 * lists. The rows are read only in init, so the screen shows the scores held when it was built.
 * Back or Escape switches to MenuScreen.
 */
package com.valsarex.hexagems.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.valsarex.hexagems.controller.ScoreManager;
import com.valsarex.hexagems.controller.ScoreManager.ScoreInfo;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.StageScreen;
import com.pridano.engine.transition.TransitionType;
import com.pridano.engine.ui.CustomImage;
import com.pridano.engine.utils.UIUtils;

public class ScoreScreen extends StageScreen {

    @Override
    public void init() {
        CustomImage bg = new CustomImage(new TextureRegion(BaseEngine.texture("bgTexture")));
        // The background's pixel size is multiplied by the engine's X and Y scale factors.
        bg.width = bg.getRegion().getRegionWidth() * getEngine().scaleX;
        bg.height = bg.getRegion().getRegionHeight() * getEngine().scaleY;
        bg.x = 0;
        bg.y = 0;
        getBottomLayer().addActor(bg);

        // Classic
        CustomImage classicMode = UIUtils.createImage("classic", "classic");
        classicMode.x = 10 * BaseEngine.scaleX();
        // Y grows upward here, so this puts the image's top edge 10 scaled units below the screen
        // top, at the left margin.
        classicMode.y = BaseEngine.screenHeight() - classicMode.height - 10 * BaseEngine.scaleY();
        getMiddleLayer().addActor(classicMode);

        Table classicWindow = new Table();
        classicWindow.width = BaseEngine.screenWidth() / 2;
        // The table starts at the screen bottom and is as tall as the screen minus the title
        // image's height and 5 more units.
        classicWindow.height = BaseEngine.screenHeight() - classicMode.height - 5;
        classicWindow.x = 0;
        classicWindow.y = 0;
        // 2 = top, 8 = left
        classicWindow.align(2);
        classicWindow.row();
        // The Date column gets at least a quarter of the screen width, half of this table, and 10
        // units of padding before Score.
        classicWindow.add(new Label("Date", new LabelStyle(BaseEngine.font("debussy24"), Color.BLUE))).minWidth((int)BaseEngine.screenWidth() / 4).padRight(10).align(8);
        classicWindow.add(new Label("Score", new LabelStyle(BaseEngine.font("debussy24"), Color.BLUE)));

        // The size is re-read on each pass; with no classic scores only the header row is shown.
        for (int i = 0; i < ScoreManager.get().classicScores.size; i++) {
            ScoreInfo info = ScoreManager.get().classicScores.get(i);
            classicWindow.row();
            classicWindow.add(new Label(ScoreManager.get().dateToStr(info.date), new LabelStyle(BaseEngine.font("debussy24"), Color.GRAY))).padRight(10).align(8);
            classicWindow.add(new Label("" + info.score, new LabelStyle(BaseEngine.font("debussy24"), Color.GRAY)));
        }
        getBottomLayer().addActor(classicWindow);

        // Task
        CustomImage taskMode = UIUtils.createImage("task", "task");
        // Mirrors the classic title into the top-right corner, with the same 10-unit scaled
        // margins.
        taskMode.x = BaseEngine.screenWidth() - taskMode.width - 10 * BaseEngine.scaleX();
        taskMode.y = BaseEngine.screenHeight() - taskMode.height - 10 * BaseEngine.scaleY();
        getMiddleLayer().addActor(taskMode);

        Table taskWindow = new Table();
        taskWindow.width = BaseEngine.screenWidth() / 2;
        taskWindow.height = BaseEngine.screenHeight() - taskMode.height - 5;
        // The right half of the screen, matching the classic table's width.
        taskWindow.x = BaseEngine.screenWidth() / 2;
        taskWindow.y = 0;
        taskWindow.align(2);
        taskWindow.row();
        taskWindow.add(new Label("Date", new LabelStyle(BaseEngine.font("debussy24"), Color.BLUE))).minWidth((int)BaseEngine.screenWidth() / 4).padRight(10).align(8);
        taskWindow.add(new Label("Score", new LabelStyle(BaseEngine.font("debussy24"), Color.BLUE)));
        
        for (int i = 0; i < ScoreManager.get().taskScores.size; i++) {
            ScoreInfo info = ScoreManager.get().taskScores.get(i);
            taskWindow.row();
            taskWindow.add(new Label(ScoreManager.get().dateToStr(info.date), new LabelStyle(BaseEngine.font("debussy24"), Color.GRAY))).padRight(10).align(8);
            taskWindow.add(new Label("" + info.score, new LabelStyle(BaseEngine.font("debussy24"), Color.GRAY)));
        }
        getBottomLayer().addActor(taskWindow);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public boolean onKeyDown(int keycode) {
        // Back key or Escape
        if (keycode == 4 || keycode == 131) {
            // After switching scenes, the key is still passed on to the base handler below.
            BaseEngine.setMainScene(new MenuScreen(), TransitionType.Transparent);
        }
        return super.onKeyDown(keycode);
    }
}
