/* Stand-in for libGDX's early API (see README): reads a .pack file's pages and regions. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.List;

/** Named regions of page images, read from libGDX's .pack text. */
public class TextureAtlas {
	final List<AtlasRegion> regions = new ArrayList<AtlasRegion>();

	public TextureAtlas(FileHandle packFile) {
		Texture page = null;
		AtlasRegion r = null;
		boolean newPage = true;
		for (String line : packFile.readString().split("\n")) {
			line = line.trim();
			int c = line.indexOf(':');
			if (line.isEmpty()) {
				newPage = true;
			} else if (c < 0 && newPage) {
				page = new Texture(packFile.parent().child(line));
				r = null;
				newPage = false;
			} else if (c < 0) {
				r = new AtlasRegion(page, line);
				regions.add(r);
			} else if (r != null) {
				String key = line.substring(0, c);
				String[] v = line.substring(c + 1).split(",");
				if (key.equals("xy")) {
					r.x = Integer.parseInt(v[0].trim());
					r.y = Integer.parseInt(v[1].trim());
				} else if (key.equals("size")) {
					r.width = Integer.parseInt(v[0].trim());
					r.height = Integer.parseInt(v[1].trim());
				}
			}
		}
	}

	/** The first region of that name, or null. */
	public AtlasRegion findRegion(String name) {
		for (AtlasRegion r : regions)
			if (r.name.equals(name))
				return r;
		return null;
	}

	public void dispose() {
	}

	/** A region of the atlas, known by name. */
	public static class AtlasRegion extends TextureRegion {
		public String name;

		AtlasRegion(Texture page, String name) {
			texture = page;
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}
	}
}
