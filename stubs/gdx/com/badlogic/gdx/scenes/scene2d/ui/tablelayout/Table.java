/* Stand-in for libGDX's early API (see README): a group laying its cells out in rows. */
package com.badlogic.gdx.scenes.scene2d.ui.tablelayout;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.List;

/** Lays its cells out in rows and columns, the block placed by align (1 center, 2 top, 4 bottom, 8 left, 16 right). */
public class Table extends Group {
	final List<List<Cell>> rows = new ArrayList<List<Cell>>();
	int align = 1;

	public Table align(int align) {
		this.align = align;
		return this;
	}

	public Table row() {
		rows.add(new ArrayList<Cell>());
		return this;
	}

	public Cell add(Actor actor) {
		if (rows.isEmpty())
			row();
		Cell cell = new Cell(actor);
		rows.get(rows.size() - 1).add(cell);
		addActor(actor);
		return cell;
	}

	/** Sizes each actor to its preferred size and places it in its cell. */
	void layout() {
		int cols = 0;
		for (List<Cell> row : rows)
			cols = Math.max(cols, row.size());
		float[] colWidth = new float[cols], rowHeight = new float[rows.size()];
		float tableWidth = 0, tableHeight = 0;
		for (int r = 0; r < rows.size(); r++) {
			for (int i = 0; i < rows.get(r).size(); i++) {
				Cell c = rows.get(r).get(i);
				if (c.actor instanceof Label) {
					c.actor.width = ((Label) c.actor).getPrefWidth();
					c.actor.height = ((Label) c.actor).getPrefHeight();
				}
				colWidth[i] = Math.max(colWidth[i], Math.max(c.actor.width, c.minWidth) + c.padRight);
				rowHeight[r] = Math.max(rowHeight[r], c.actor.height);
			}
			tableHeight += rowHeight[r];
		}
		for (float w : colWidth)
			tableWidth += w;
		float top = (align & 2) != 0 ? height : (align & 4) != 0 ? tableHeight : (height + tableHeight) / 2;
		float left = (align & 8) != 0 ? 0 : (align & 16) != 0 ? width - tableWidth : (width - tableWidth) / 2;
		for (int r = 0; r < rows.size(); r++) {
			top -= rowHeight[r];
			float cellX = left;
			for (int i = 0; i < rows.get(r).size(); i++) {
				Cell c = rows.get(r).get(i);
				float space = colWidth[i] - c.padRight - c.actor.width;
				c.actor.x = cellX + ((c.align & 8) != 0 ? 0 : (c.align & 16) != 0 ? space : space / 2);
				// A cell's top or bottom flag is ignored here, and actors always sit centred in
				// their row, while libGDX's table aligns them vertically by it.
				c.actor.y = top + (rowHeight[r] - c.actor.height) / 2;
				cellX += colWidth[i];
			}
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Layout is redone on every draw and hit, not only after invalidation as in libGDX.
		layout();
		super.draw(batch, parentAlpha);
	}

	@Override
	public Actor hit(float x, float y) {
		layout();
		return super.hit(x, y);
	}

	/** One actor's place in the table. */
	public static class Cell {
		final Actor actor;
		float minWidth, padRight;
		int align = 1;

		Cell(Actor actor) {
			this.actor = actor;
		}

		public Cell minWidth(float minWidth) {
			this.minWidth = minWidth;
			return this;
		}

		public Cell padRight(float padRight) {
			this.padRight = padRight;
			return this;
		}

		public Cell align(Integer align) {
			this.align = align;
			return this;
		}
	}
}
