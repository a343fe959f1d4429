/*
 * Holds one static Context; setContext keeps the application context, so passing an activity does
 * not keep that activity alive.
 */
package com.oo.sdk.config;

import android.content.Context;

/**
 * The application context that the channel handed over at start.
 */
public class RGlobal {
    private static Context context;

    public static void setContext(Context context) {
        RGlobal.context = context.getApplicationContext();
    }
}
