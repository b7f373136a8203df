/*
 * Horizontal countdown bar whose fill image shrinks toward its left edge as remaining time drops,
 * with a flashing background and a clock sound in the final seconds. The constructor places a
 * background and a fill image inset by 2 scaled units, with its origin at the lower-left corner,
 * so scaling along X keeps the left edge fixed. Callers push the current remaining time through
 * updateRemain. reset stops the flash and restores the background's white tint without changing
 * the fill.
 */
package com.valsarex.hexagems.ui;

import com.badlogic.gdx.graphics.Color;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.effect.FlashableObject;
import com.pridano.engine.ui.CustomImage;
import com.pridano.engine.ui.TweenableGroup;
import com.pridano.engine.utils.UIUtils;

public class TimerBar extends TweenableGroup {

    float totalTime;
    float remainTime;
    CustomImage imgBg;
    CustomImage imgTimer;
    
    public TimerBar(float width, float height, float totalTime) {
        this.width = width;
        this.height = height;
        this.totalTime = totalTime;
        this.remainTime = totalTime;
        
        this.imgBg = UIUtils.createImage("timerBg", "timerbg");
        this.imgBg.width = this.width;
        this.imgBg.height = this.height;
        this.addActor(imgBg);
        
        this.imgTimer = UIUtils.createImage("timerBar", "timerbar");
        this.imgTimer.width = this.width - 4 * BaseEngine.scaleX();
        this.imgTimer.height = this.height - 4 * BaseEngine.scaleY();
        this.imgTimer.x = 2 * BaseEngine.scaleX();
        this.imgTimer.y = 2 * BaseEngine.scaleY();
        this.imgTimer.originX = 0;
        this.imgTimer.originY = 0;
        this.addActor(imgTimer);
        
        this.updateRatio();
    }
    
    private void updateRatio() {
        // For example, 15 left of 60 gives 0.25, so a quarter of the fill shows. A value above the
        // total is clamped to 1.
        float ratio = this.remainTime / this.totalTime;
        if (ratio > 1)
            ratio = 1;
        this.imgTimer.scaleX = ratio;
    }
    
    public void updateRemain(float remain) {
        // A negative value is ignored, keeping the previous remaining time and fill.
        if (remain >= 0) {
            this.remainTime = remain;
            updateRatio();

            if (remainTime < 5) {
                // The exists check keeps a single flash running rather than restarting it on every
                // call under 5 seconds; the clock sound plays on each colour change.
                if (!BaseEngine.getFlashObjectManager().exists(imgBg)) {
                    BaseEngine.getFlashObjectManager().addObj(imgBg, new Color[]{Color.WHITE, Color.GREEN}, 0.5f,
                            new FlashableObject.OnColorChanged() {
                        
                        @Override
                        public void onColorChanged(Color color) {
                            BaseEngine.getSoundManager().playSound("clock", 0.5f);
                        }
                    });
                }
            } else {
                // At 5 seconds or more, for example when time is added back, any running flash is
                // stopped.
                if (BaseEngine.getFlashObjectManager().exists(imgBg)) {
                    BaseEngine.getFlashObjectManager().removeObj(imgBg);
                }
            }
        }
    }

    public void reset() {
        if (BaseEngine.getFlashObjectManager().exists(imgBg)) {
            BaseEngine.getFlashObjectManager().removeObj(imgBg);
        }
        imgBg.color.set(Color.WHITE);
    }
    
}
