/*
 * Drives one game. create fills the options and scale, opens preferences, registers an actor tween
 * accessor, loads every listed asset into a name-keyed map, and then hands control to the game's
 * onLoadResourceComplete. On each frame, render advances tweens, flashes and updatables unless
 * paused, then updates and draws the main scene and, above it, any open popup. The static methods
 * reach a single instance, so a subclass must be constructed, and create must have run, before
 * they are used.
 */
package com.pridano.engine;

import java.util.HashMap;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.pridano.engine.actionresolver.ActionResolver;
import com.pridano.engine.effect.FlashObjectManager;
import com.pridano.engine.resource.AssetPackage;
import com.pridano.engine.service.PeriodUpdatable;
import com.pridano.engine.transition.TransitionType;

/**
 * The game's base: loads the assets, runs the main scene and an optional popup, tweens (durations
 * in ms), flashes and updatables, and routes keys and touches. One instance, reached by get().
 */
public abstract class BaseEngine implements ApplicationListener, InputProcessor {
	/**
	 * Set by the constructor; the engine constructed last is the one every static method uses.
	 */
	static BaseEngine instance;

	/**
	 * scaleX is screen size over design size; for example, a 1440 pixel wide screen with
	 * defaultWidth 720 gives 2.
	 */
	public float screenWidth, screenHeight, scaleX, scaleY;
	final GameOptions options = new GameOptions();
	final HashMap<String, Object> resources = new HashMap<String, Object>();
	/**
	 * Keyed so removeUpdatable can find an entry; adding under a key already in use replaces the
	 * old entry without calling its end.
	 */
	final HashMap<String, PeriodUpdatable> updatables = new HashMap<String, PeriodUpdatable>();
	ActionResolver actionResolver;
	Preferences preference;
	SpriteBatch batch;
	TweenManager tweenManager;
	FlashObjectManager flashManager;
	SoundManager soundManager;
	StageScreen mainScene;
	PopupLayer popup;
	boolean paused, soundOn = true;

	public BaseEngine(ActionResolver actionResolver) {
		instance = this;
		this.actionResolver = actionResolver;
	}

	public abstract void setupGameOptions(GameOptions options);

	public abstract AssetPackage setupAssets();

	/** Called once every asset is loaded; the game opens its first scene here. */
	public abstract void onLoadResourceComplete();

	/** Also the name of the preferences. */
	public abstract String getAppName();

	@Override
	public void create() {
		// Options come first because the scale below divides by the design size; a design size of
		// zero gives an infinite scale.
		setupGameOptions(options);
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		scaleX = screenWidth / options.defaultWidth;
		scaleY = screenHeight / options.defaultHeight;
		preference = Gdx.app.getPreferences(getAppName());
		batch = new SpriteBatch();
		tweenManager = new TweenManager();
		// UTE looks up superclasses too, so this covers every actor and group.
		Tween.registerAccessor(Actor.class, new TweenAccessor<Actor>() {
			@Override
			public int getValues(Actor a, int type, float[] v) {
				switch (type) {
				case 1:
					v[0] = a.x;
					v[1] = a.y;
					return 2;
				case 2:
					v[0] = a.scaleX;
					v[1] = a.scaleY;
					return 2;
				case 3:
					v[0] = a.rotation;
					return 1;
				default:
					v[0] = a.color.a;
					return 1;
				}
			}

			@Override
			public void setValues(Actor a, int type, float[] v) {
				switch (type) {
				case 1:
					a.x = v[0];
					a.y = v[1];
					break;
				case 2:
					a.scaleX = v[0];
					a.scaleY = v[1];
					break;
				case 3:
					a.rotation = v[0];
					break;
				default:
					a.color.a = v[0];
				}
			}
		});
		flashManager = new FlashObjectManager();
		soundManager = new SoundManager();
		Gdx.input.setInputProcessor(this);
		// Catching the back key lets it reach keyDown instead of being handled by the system.
		Gdx.input.setCatchBackKey(true);
		for (String[] a : setupAssets().items) {
			FileHandle f = Gdx.files.internal(a[2]);
			// Only the first letter of the kind picks the type: t is a texture, a an atlas, f a
			// font, anything else a sound. For example, {"atlas", "gems", "gems.atlas"} is stored
			// as a TextureAtlas under gems.
			char kind = a[0].charAt(0);
			resources.put(a[1], kind == 't' ? new Texture(f) : kind == 'a' ? new TextureAtlas(f)
					: kind == 'f' ? new BitmapFont(f) : Gdx.audio.newSound(f));
		}
		onLoadResourceComplete();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		if (!paused) {
			// Tween durations are in milliseconds, so seconds are scaled up: a 0.016 s frame
			// advances tweens by 16.
			tweenManager.update(delta * 1000);
			flashManager.update(delta);
			for (PeriodUpdatable u : updatables.values())
				u.update(delta);
		}
		mainScene.update(delta);
		mainScene.render(delta);
		if (popup != null) {
			popup.update(delta);
			popup.render(delta);
		}
	}

	/** The activity is pausing. */
	@Override
	public void pause() {
		mainScene.pause(true);
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Screens are disposed before the batch they share; of the resources, only textures,
		// atlases, fonts and sounds are disposed.
		if (popup != null)
			popup.dispose();
		mainScene.dispose();
		batch.dispose();
		for (Object o : resources.values()) {
			if (o instanceof Texture)
				((Texture) o).dispose();
			else if (o instanceof TextureAtlas)
				((TextureAtlas) o).dispose();
			else if (o instanceof BitmapFont)
				((BitmapFont) o).dispose();
			else if (o instanceof Sound)
				((Sound) o).dispose();
		}
	}

	/** The screen taking input: the popup while one is open, else the main scene. */
	StageScreen input() {
		return popup != null ? popup : mainScene;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Keys and touches both go to whichever screen input() picks, so an open popup blocks the
		// main scene.
		return input().onKeyDown(keycode);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return input().stage.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return input().stage.touchUp(screenX, screenY, pointer, button);
	}

	public static BaseEngine get() {
		return instance;
	}

	public static float scaleX() {
		return instance.scaleX;
	}

	public static float scaleY() {
		return instance.scaleY;
	}

	public static float screenWidth() {
		return instance.screenWidth;
	}

	public static float screenHeight() {
		return instance.screenHeight;
	}

	public static void setMainScene(StageScreen scene) {
		setMainScene(scene, null);
	}

	/**
	 * Hides and disposes the old scene, kills every tween and flash (no callback of the old scene
	 * fires), inits and shows the new one, then plays the transition (if any) on its root.
	 */
	public static void setMainScene(StageScreen scene, TransitionType type) {
		BaseEngine e = instance;
		if (e.mainScene != null) {
			e.mainScene.hide();
			e.mainScene.dispose();
		}
		// Cleared before the new scene's init and show, so tweens those start, and the transition
		// below, survive.
		e.tweenManager.killAll();
		e.flashManager.clearAll();
		e.mainScene = scene;
		scene.init();
		scene.show();
		Group root = scene.stage.getRoot();
		if (type == TransitionType.Transparent) {
			root.color.a = 0;
			// Fades the root's alpha from 0 to 1 over 500 ms through tween type 4.
			Tween.to(root, 4, 500).target(1).start(e.tweenManager);
		} else if (type != null) {
			// MoveInLeft starts one screen width to the right and the other slide starts one width
			// to the left; type 1 then tweens both x and y to 0.
			root.x = type == TransitionType.MoveInLeft ? e.screenWidth : -e.screenWidth;
			Tween.to(root, 1, 500).target(0, 0).start(e.tweenManager);
		}
	}

	public static void openPopup(PopupLayer popup) {
		instance.popup = popup;
		popup.init();
		popup.show();
	}

	public static void closePopup() {
		PopupLayer p = instance.popup;
		// Cleared before hide so input returns to the main scene; this must only be called while a
		// popup is open.
		instance.popup = null;
		p.hide();
		p.dispose();
	}

	/** Sets the updatable's start, calls its begin and updates it every frame until removed. */
	public static void addUpdatable(String key, PeriodUpdatable u) {
		// start is true before begin runs and false before end runs.
		u.start = true;
		u.begin();
		instance.updatables.put(key, u);
	}

	public static void removeUpdatable(String key) {
		// The key must have been added; an unknown key leaves u null.
		PeriodUpdatable u = instance.updatables.remove(key);
		u.start = false;
		u.end();
	}

	/** Stops tweens, flashes and updatables, and lets the main scene pause (pause(false)). */
	public static void doPause() {
		// Unlike pause(), this sets the flag that render checks.
		instance.paused = true;
		instance.mainScene.pause(false);
	}

	public static void doResume() {
		instance.paused = false;
	}

	public static boolean isPause() {
		return instance.paused;
	}

	public static void toggleSound() {
		instance.soundOn = !instance.soundOn;
	}

	public static boolean isSoundOn() {
		return instance.soundOn;
	}

	public static Texture texture(String name) {
		// Null for an unknown name; a name that holds another type fails the cast.
		return (Texture) instance.resources.get(name);
	}

	/** The region of that name in the loaded atlases, or null. */
	public static TextureRegion textureRegion(String name) {
		// Scans every atlas in the HashMap's unordered iteration, so if two atlases share a region
		// name, which one is returned is unspecified.
		for (Object o : instance.resources.values()) {
			TextureRegion region = o instanceof TextureAtlas ? ((TextureAtlas) o).findRegion(name) : null;
			if (region != null)
				return region;
		}
		return null;
	}

	public static BitmapFont font(String name) {
		return (BitmapFont) instance.resources.get(name);
	}

	public static Color color(String name) {
		return (Color) instance.resources.get(name);
	}

	public static ParticleEffect particle(String name) {
		return (ParticleEffect) instance.resources.get(name);
	}

	public static void addResource(String name, Object resource) {
		instance.resources.put(name, resource);
	}

	public static SpriteBatch getBatch() {
		return instance.batch;
	}

	public static TweenManager getTweenManager() {
		return instance.tweenManager;
	}

	public static FlashObjectManager getFlashObjectManager() {
		return instance.flashManager;
	}

	public static SoundManager getSoundManager() {
		return instance.soundManager;
	}

	public static Preferences getPreference() {
		return instance.preference;
	}

	public static ActionResolver getActionResolver() {
		return instance.actionResolver;
	}
}
