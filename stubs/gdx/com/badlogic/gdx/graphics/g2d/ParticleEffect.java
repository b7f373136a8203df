/* Stand-in for libGDX's early API (see README): shows its images at its position until its duration has run. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.List;

/** A particle effect reduced to its images, position and duration. */
public class ParticleEffect {
	final List<TextureRegion> images = new ArrayList<TextureRegion>();
	int duration;
	float elapsed, x, y;

	public ParticleEffect() {
	}

	public ParticleEffect(ParticleEffect copyFrom) {
		images.addAll(copyFrom.images);
		duration = copyFrom.duration;
	}

	/** Loads the images named under the effect file's "- Image Path -" headers from imagesDir. */
	public void load(FileHandle effectFile, FileHandle imagesDir) {
		boolean image = false;
		for (String line : effectFile.readString().split("\n")) {
			line = line.trim().replace('\\', '/');
			if (image && !line.isEmpty() && !line.startsWith("-"))
				images.add(new TextureRegion(new Texture(imagesDir.child(line.substring(line.lastIndexOf('/') + 1)))));
			else
				image = line.startsWith("- Image Path");
		}
	}

	public void start() {
		elapsed = 0;
	}

	/** The duration in ms. */
	public void setDuration(int ms) {
		duration = ms;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void update(float deltaSeconds) {
		elapsed += deltaSeconds;
	}

	public boolean isComplete() {
		return elapsed * 1000 >= duration;
	}

	public void draw(SpriteBatch batch) {
		if (!isComplete())
			for (TextureRegion r : images)
				batch.draw(r, x, y, r.getRegionWidth(), r.getRegionHeight());
	}

	public void dispose() {
	}
}
