package com.valsarex.hexagems;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pridano.engine.BaseEngine;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): launches MainActivity as the phone would, lets three seconds of frames run and
 * prints what the screen shows, as the stand-in renderer recorded the last frame. Kept out of the
 * normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("== The screen (last frame) ==");
        for (String draw : BaseEngine.getBatch().getLastFrame()) {
            System.out.println(draw);
        }
    }
}
