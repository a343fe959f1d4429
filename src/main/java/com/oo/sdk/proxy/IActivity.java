/*
 * Each call passes the host activity with the event, so one proxy object can serve whichever
 * screen forwards it.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import android.content.Intent;

/**
 * Lifecycle calls that an account proxy may take as well.
 */
public interface IActivity {

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
