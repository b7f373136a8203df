/* Stand-in for libGDX's early API (see README): an image whose size is read from its PNG or JPEG header; no pixels. */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.io.DataInputStream;
import java.io.IOException;

/** An image file; only its path and size are kept. */
public class Texture {
	final String path;
	int width, height;

	public Texture(FileHandle file) {
		path = file.path();
		try (DataInputStream in = new DataInputStream(file.read())) {
			int head = in.readInt();
			if (head == 0x89504E47) {
				in.skipNBytes(12);
				width = in.readInt();
				height = in.readInt();
			} else if (head >>> 16 == 0xFFD8) {
				// JPEG: walk the segments to the first start-of-frame marker
				int m = head & 0xFF;
				while (m < 0xC0 || m > 0xCF || m == 0xC4 || m == 0xC8 || m == 0xCC) {
					in.skipNBytes(in.readUnsignedShort() - 2);
					do m = in.readUnsignedByte(); while (m == 0xFF);
				}
				in.skipNBytes(3);
				height = in.readUnsignedShort();
				width = in.readUnsignedShort();
			} else throw new IOException("not a PNG or JPEG");
		} catch (IOException e) {
			throw new RuntimeException("Cannot load texture " + path, e);
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** The image file's path. */
	public String getPath() {
		return path;
	}

	public void dispose() {
	}
}
