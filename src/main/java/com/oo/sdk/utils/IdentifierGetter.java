/*
 * Every helper funnels into getIdentifier, which asks the context's Resources for a name and type
 * within the context's own package.
 */
package com.oo.sdk.utils;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's package, so this library needs no R class.
 */
public class IdentifierGetter {

    public static int getLayoutIdentifier(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getIDIdentifier(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStyleIdentifier(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getDrawableIdentifier(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getIdentifier(Context context, String name, String type) {
        // Resources.getIdentifier returns 0 when no resource has that name and type, so a misspelt
        // name only shows up when the 0 id is used.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
