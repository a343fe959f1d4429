/*
 * Reads and writes a private preference file named oo_sdk: one boolean launch flag, plus one
 * counter per ad type stored under adsRequestCount_ followed by the type.
 */
package com.oo.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the SDK keeps across launches: whether a launch was recorded, and the ad request counts.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "oo_sdk";
    private static final String KEY_NEW_PLAYER = "isNewPlayer";
    private static final String KEY_ADS_REQUEST_COUNT = "adsRequestCount_";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True until setNewPlayerNoAdsTime has recorded a launch.
     */
    public static boolean isNewPlayerNoAdsTime(Context context) {
        // Defaults to true, so a fresh install or cleared app data reads as a new player.
        return getPreferences(context).getBoolean(KEY_NEW_PLAYER, true);
    }

    public static void setNewPlayerNoAdsTime(Context context) {
        getPreferences(context).edit().putBoolean(KEY_NEW_PLAYER, false).apply();
    }

    public static int getAdsRequestCount(Context context, String adsType) {
        return getPreferences(context).getInt(KEY_ADS_REQUEST_COUNT + adsType, 0);
    }

    public static void addAdsRequestCount(Context context, String adsType) {
        // Reads the current count and writes it plus one. With no stored value, 0 becomes 1; the
        // type Insert is kept under adsRequestCount_Insert.
        getPreferences(context).edit()
                .putInt(KEY_ADS_REQUEST_COUNT + adsType, getAdsRequestCount(context, adsType) + 1).apply();
    }
}
