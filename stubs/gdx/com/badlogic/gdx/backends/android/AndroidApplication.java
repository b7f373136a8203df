/* Stand-in for libGDX's early API (see README): the Android backend running the frame loop, input, files and preferences. */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** An activity running a game: it is the game's Application, Graphics, Input, Files and Audio. */
public class AndroidApplication extends Activity implements Application, Graphics, Input, Files, Audio {
	ApplicationListener listener;
	InputProcessor processor;
	boolean catchBack, created, resumed;
	int width, height;
	long lastFrame;
	float delta;
	final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Frames run on the main looper, each reposted 16 ms after the last render, rather than on a
	 * GL render thread as in libGDX's Android backend; each frame then calls SpriteBatch.endFrame
	 * to keep the recorded draws.
	 */
	final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			delta = (now - lastFrame) / 1000f;
			lastFrame = now;
			listener.render();
			SpriteBatch.endFrame();
			handler.postDelayed(this, 16);
		}
	};

	/** Returns the game view; create and resize run once it has a size, then frames every 16 ms while resumed. */
	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		Gdx.app = this;
		Gdx.graphics = this;
		Gdx.input = this;
		Gdx.files = this;
		Gdx.audio = this;
		View view = new View(this) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				if (w == 0 || h == 0)
					return;
				width = w;
				height = h;
				if (!created) {
					created = true;
					AndroidApplication.this.listener.create();
				}
				AndroidApplication.this.listener.resize(w, h);
				loop();
			}

			@Override
			public boolean onTouchEvent(MotionEvent e) {
				int i = e.getActionIndex(), x = (int) e.getX(i), y = (int) e.getY(i), pointer = e.getPointerId(i);
				int action = e.getActionMasked();
				if (processor == null)
					return true;
				// Pointer moves are not passed on here, whereas libGDX reports them as drags.
				if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
					processor.touchDown(x, y, pointer, 0);
				else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
						|| action == MotionEvent.ACTION_CANCEL)
					processor.touchUp(x, y, pointer, 0);
				return true;
			}
		};
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		return view;
	}

	/** (Re)starts the frame loop when created and resumed. */
	void loop() {
		handler.removeCallbacks(frame);
		if (created && resumed) {
			lastFrame = SystemClock.uptimeMillis();
			handler.post(frame);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		if (created)
			listener.resume();
		loop();
	}

	@Override
	protected void onPause() {
		resumed = false;
		handler.removeCallbacks(frame);
		if (created)
			listener.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(frame);
		if (created)
			listener.dispose();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processor != null && processor.keyDown(keyCode) || keyCode == KeyEvent.KEYCODE_BACK && catchBack)
			return true;
		return super.onKeyDown(keyCode, event);
	}

	/** Preferences over the SharedPreferences of that name, written on flush. */
	public Preferences getPreferences(String name) {
		final SharedPreferences prefs = getSharedPreferences(name, MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		return new Preferences() {
			public int getInteger(String key) {
				return prefs.getInt(key, 0);
			}

			public String getString(String key, String defValue) {
				return prefs.getString(key, defValue);
			}

			public Preferences putInteger(String key, int val) {
				editor.putInt(key, val);
				return this;
			}

			public Preferences putString(String key, String val) {
				editor.putString(key, val);
				return this;
			}

			public void flush() {
				editor.commit();
			}
		};
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float getDeltaTime() {
		return delta;
	}

	public void setInputProcessor(InputProcessor p) {
		processor = p;
	}

	public void setCatchBackKey(boolean catchBack) {
		this.catchBack = catchBack;
	}

	public FileHandle internal(String path) {
		return new FileHandle(getAssets(), path);
	}

	/** A sound that plays nothing; the file must exist. */
	public Sound newSound(FileHandle file) {
		if (!file.exists())
			throw new RuntimeException("No sound " + file.path());
		return new Sound() {
			public long play() {
				return 0;
			}

			public long play(float volume) {
				return 0;
			}

			public void dispose() {
			}
		};
	}
}
