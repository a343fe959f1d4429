/*
 * Moves on from a start screen to YdActivity after a delay, with the jump held back by the shared
 * canJump flag.
 */
package com.oo.sdk.commonlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.oo.YdActivity;

/**
 * Base of the start screens.
 */
public class BaseActivity extends Activity {
    /**
     * False while the screen is paused; a jump that falls due then waits for the next resume.
     */
    protected boolean canJump = false;

    /**
     * Goes on to the game screen after delayMs, and closes this screen.
     */
    public void actionHome(int delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // When canJump is still false, the post only sets it to true and starts nothing. The
            // jump then needs another actionHome call after that.
            if (canJump) {
                startActivity(new Intent(this, YdActivity.class));
                finish();
            } else {
                canJump = true;
            }
        }, delayMs);
    }
}
