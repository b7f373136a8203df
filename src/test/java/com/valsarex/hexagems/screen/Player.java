package com.valsarex.hexagems.screen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.math.MathUtils;
import com.pridano.engine.BaseEngine;
import com.valsarex.hexagems.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the game as a person would: launches MainActivity, lets frames run, reads what the screen
 * shows (the stand-in renderer's last frame) and taps it or presses keys.
 */
class Player {
    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    final ViewGroup layout;
    final View gameView;

    Player() {
        // the same gems on every run
        MathUtils.random = new Random(1);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        gameView = layout.getChildAt(0);
        play(2000);
    }

    /** Lets ms of frames run. */
    void play(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String screen() {
        return String.join("\n", BaseEngine.getBatch().getLastFrame());
    }

    /** The last frame's draw of that atlas region, as {x, y, width, height}, or null. */
    int[] region(String name) {
        Matcher m = Pattern.compile("region " + name + " at (-?\\d+),(-?\\d+) size (\\d+)x(\\d+)").matcher(screen());
        return m.find() ? new int[] {Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4))} : null;
    }

    /** Taps the middle of the region as it shows now, then lets a frame run. */
    void tap(String name) {
        int[] r = region(name);
        tapAt(r[0] + r[2] / 2f, r[1] + r[3] / 2f);
        play(20);
    }

    /** Taps the game view at a point of the screen given y up, as the game draws. */
    void tapAt(float x, float y) {
        long now = SystemClock.uptimeMillis();
        float viewY = gameView.getHeight() - y;
        gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, viewY, 0));
        gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, viewY, 0));
    }

    void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        play(20);
    }

    /** The engine's main scene or popup (field "mainScene" or "popup"). */
    @SuppressWarnings("unchecked")
    <T> T engine(String field) throws Exception {
        Field f = BaseEngine.class.getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(BaseEngine.get());
    }
}
