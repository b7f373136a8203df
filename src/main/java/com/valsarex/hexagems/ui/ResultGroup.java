/*
 * Counter widget showing a gem type's image and how many of that type have been counted,
 * optionally against a target. The constructor stacks a full-size background, a square type image
 * inset at the left, and a centred count label filling the rest of the width. add accumulates
 * counts and rewrites the label, graying the image once a positive target is reached. reset starts
 * over with a new target and clears that gray tint.
 */
package com.valsarex.hexagems.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.ui.CustomImage;
import com.pridano.engine.utils.UIUtils;

public class ResultGroup extends Group {
    public int type = 0;
    public int targetCount;  
    public int count;
    
    CustomImage imgBg;
    CustomImage imgType;
    Label lblCount;
    
    public ResultGroup(float width, float height, int type, int targetCount) {
        this.width = width;
        this.height = height;
        this.targetCount = targetCount;
        this.count = 0;

        this.imgBg = UIUtils.createImage("resultBg", "resultbg");
        this.imgBg.width = this.width;
        this.imgBg.height = this.height;
        this.addActor(imgBg);
        
        this.imgType = UIUtils.createImage("result_" + type, "cell" + type);
        // The square's side is the group height minus a 6-unit margin scaled by scaleX.
        this.imgType.width = this.height - 6 * BaseEngine.scaleX();
        this.imgType.height = this.imgType.width;
        this.imgType.x = 6 * BaseEngine.scaleX();
        this.imgType.y = 3 * BaseEngine.scaleY();
        this.addActor(imgType);
        
        this.lblCount = new Label("0", new LabelStyle(BaseEngine.font("feast22"), new Color(85f/255f, 107f/255f, 47f/255f, 1f)));
        this.lblCount.width = this.width - imgType.width - 6 * BaseEngine.scaleX();
        this.lblCount.height = this.height;
        this.lblCount.x = imgType.x + imgType.width;
        this.lblCount.y = 0;
        // 1 = center
        this.lblCount.setAlignment(1);
        this.addActor(lblCount);
        
        // add(0) writes the first label text, either 0 or 0/target.
        this.add(0);
    }
    
    /**
     * With target 10, going from 8 to 11 via add(3) shows 11/10 and grays the image. A target of 0
     * or less shows the bare count and never grays.
     */
    public void add(int count) {
        this.count += count;
        if (this.targetCount > 0)
            this.lblCount.setText(this.count + "/" + this.targetCount);
        else
            this.lblCount.setText(this.count + "");
        
        if (this.targetCount > 0 && this.count >= this.targetCount) {
            this.imgType.color.set(Color.GRAY);
        }
    }
    
    public void reset(int targetCount) {
        this.count = 0;
        this.targetCount = targetCount;
        // Removes the gray tint that reaching the target applied.
        this.imgType.color.set(new Color(1, 1, 1, 1));
        this.add(0);
    }
}
