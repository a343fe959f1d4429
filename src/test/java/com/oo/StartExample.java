/*
 * Runs the app from its launcher for 10 s with Robolectric's log sent to standard output, so the
 * start sequence can be read; nothing is asserted.
 */
package com.oo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start: launches the app from its manifest's launcher and prints the app's log
 * through notice screen, splash, game screen and the first 8 s of the game.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        new Phone().launch().run(10000);
    }
}
