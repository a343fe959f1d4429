/*
 * Drives the app as a device would under Robolectric. launch resolves the launcher intent and
 * builds its activity through follow. run advances the main looper in 100 ms slices and, after
 * each slice, builds any activity the app started. controller and current always point to the
 * latest activity built, and tests reach the screen through them. relaunchGame writes the
 * new-player time to shared preferences first, then launches and runs 2.5 s.
 */
package com.oo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.oo.sdk.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The phone's part, for the start example and the tests: it starts the manifest's launcher
 * activity, lets the main looper run, and starts each activity that the app asks for.
 */
public class Phone {
    public final Application app = RuntimeEnvironment.getApplication();
    public ActivityController<? extends Activity> controller;
    public Activity current;

    public Phone launch() {
        follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return this;
    }

    /**
     * A launch after an earlier one, so no new-player shield: on to the game screen with its SDK
     * started.
     */
    public Phone relaunchGame() {
        SharedPreferencesUtils.setNewPlayerNoAdsTime(app);
        return launch().run(2500);
    }

    /** Lets ms of the app's time pass, in steps of 100 ms, following every started activity. */
    public Phone run(long ms) {
        // Time passes in whole steps only: run(150) loops at t=0 and t=100, so 200 ms pass, and
        // run(50) still lets one 100 ms step pass. Only one started activity is taken per step, so
        // a second one started in the same step is built a step later.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                follow(next);
            }
        }
        return this;
    }

    /**
     * True when any message logged so far contains text; the tag is not checked.
     */
    public static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }

    /**
     * The intent must name an explicit component whose class loads in the test classpath;
     * otherwise the ClassNotFoundException is rethrown as an IllegalStateException. setup takes
     * the activity through create, start, resume and visible before current is replaced.
     */
    private void follow(Intent intent) {
        String name = intent.getComponent().getClassName();
        Log.i("phone", "start " + name);
        try {
            controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        current = controller.get();
    }
}
