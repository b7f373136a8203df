package com.pridano.engine.resource;

import java.util.ArrayList;

/** The assets a game wants loaded; each item is {kind, name, path}, kind one of texture, atlas, font, sound. */
public class AssetPackage {
	public final ArrayList<String[]> items = new ArrayList<String[]>();

	AssetPackage add(String kind, String name, String path) {
		items.add(new String[] { kind, name, path });
		return this;
	}

	public AssetPackage addTexture(String name, String path) {
		return add("texture", name, path);
	}

	public AssetPackage addTextureAtlas(String name, String path) {
		return add("atlas", name, path);
	}

	public AssetPackage addBitmapFont(String name, String path) {
		return add("font", name, path);
	}

	public AssetPackage addSound(String name, String path) {
		return add("sound", name, path);
	}
}
