/*
 * Image actor for one gem on the board, created from a Cell: the cell's type picks the texture
 * region cell<type>, and its row and col are copied into public fields. setSelected starts or
 * stops a white-to-gemSelected colour flash through the engine's flash manager, restoring a white
 * tint on deselect. setType swaps the texture and re-centres the origin through updateSize.
 */
package com.valsarex.hexagems.ui;

import com.badlogic.gdx.graphics.Color;
import com.valsarex.hexagems.controller.Cell;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.ui.CustomImage;

public class GemCell extends CustomImage {
    public int row, col;
    public boolean mustFall = false;
    public int destRow = 0;
    boolean isSelected = false;
    
    public GemCell(Cell cell) {
        super("gem_" + cell.row + "_" + cell.col, BaseEngine.textureRegion("cell" + cell.type));
        row = cell.row;
        col = cell.col;
    }
    
    public void updateSize() {
        // A centred origin makes rotation and scaling pivot on the gem's middle.
        originX = width / 2;
        originY = height / 2;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        if (isSelected) {
            BaseEngine.getFlashObjectManager().addObj(this, new Color [] {Color.WHITE, BaseEngine.color("gemSelected")}, 0.7f);
        } else {
            BaseEngine.getFlashObjectManager().removeObj(this);
            color.set(Color.WHITE);
        }
    }
    
    @Override
    public boolean touchDown(float x, float y, int pointer) {
        return super.touchDown(x, y, pointer);
    }

    public void setType(int type) {
        setRegion(BaseEngine.textureRegion("cell" + type));
        updateSize();
    }
}
