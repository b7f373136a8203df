/* Stand-in for libGDX's early API (see README): a file among the Android assets. */
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** A path inside the application's assets, e.g. "game/graphics/game.pack". */
public class FileHandle {
	final AssetManager assets;
	final String path;

	public FileHandle(AssetManager assets, String path) {
		this.assets = assets;
		this.path = path;
	}

	public String path() {
		return path;
	}

	public FileHandle child(String name) {
		return new FileHandle(assets, path.isEmpty() ? name : path + "/" + name);
	}

	public FileHandle parent() {
		return new FileHandle(assets, path.substring(0, Math.max(0, path.lastIndexOf('/'))));
	}

	/**
	 * A missing asset throws a plain RuntimeException in this stub, whereas libGDX throws
	 * GdxRuntimeException, a subclass of it.
	 */
	public InputStream read() {
		try {
			return assets.open(path);
		} catch (IOException e) {
			throw new RuntimeException("Cannot read " + path, e);
		}
	}

	public String readString() {
		try (InputStream in = read()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new RuntimeException("Cannot read " + path, e);
		}
	}

	public boolean exists() {
		try {
			read().close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
