/*
 * Holds one JSONObject, read by init from ad_config.json in the app's assets, and answers typed
 * lookups against it with the opt readers of org.json. Until init succeeds, every lookup sees an
 * empty object and so returns false, 0 or the given default. The single instance is shared, so one
 * init call serves every later reader in the process.
 */
package com.oo.sdk.config;

import android.content.Context;

import com.oo.sdk.utils.LogUtil;

import org.json.JSONObject;

import java.util.Random;
import java.util.Scanner;

/**
 * The ad settings file in assets, read at init: switches, times in ms, and mis-touch rates in
 * percent. A missing key reads as off, 0, or the caller's default.
 */
public class ConfigParser {
    private static final String FILE_NAME = "ad_config.json";
    private static final ConfigParser CONFIG_PARSER = new ConfigParser();
    private final Random random = new Random();
    /**
     * Starts empty rather than null, so lookups made before init, or after a failed read, return
     * defaults instead of throwing.
     */
    private JSONObject config = new JSONObject();

    private ConfigParser() {
    }

    public static ConfigParser getInstance() {
        return CONFIG_PARSER;
    }

    public void init(Context context) {
        try (Scanner scanner = new Scanner(context.getAssets().open(FILE_NAME), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token. An empty or missing file throws, and the catch logs it and keeps
            // the earlier config.
            config = new JSONObject(scanner.useDelimiter("\\A").next());
            LogUtil.d("ad settings read: " + config);
        } catch (Exception e) {
            LogUtil.e("ad settings not read: " + e);
        }
    }

    public boolean getTimingOpen() {
        return config.optBoolean("timingOpen");
    }

    public long getTimingTime() {
        return config.optLong("timingTime");
    }

    public boolean getTimingInsertOpen() {
        return config.optBoolean("timingInsertOpen");
    }

    public long getTimingInsertTime() {
        return config.optLong("timingInsertTime");
    }

    public boolean isOpenBanner() {
        return config.optBoolean("isOpenBanner");
    }

    public boolean isOpenInsert() {
        return config.optBoolean("isOpenInsert");
    }

    public boolean isOpenFullScreen() {
        return config.optBoolean("isOpenFullScreen");
    }

    public boolean isOpenSplash() {
        return config.optBoolean("isOpenSplash");
    }

    /**
     * name is a rate key such as buttonMistouchNormalRate: 0 never opens, 100 always does.
     */
    public boolean isOpenButtonMistouch(String name) {
        // nextInt(100) gives 0 to 99. With a rate of 30, the draws 0 to 29 pass, about three calls
        // in ten. A missing key reads 0 and never passes; 100 or more always passes.
        return random.nextInt(100) < config.optInt(name);
    }

    public int getMistakeClickScreenCnt() {
        return config.optInt("mistakeClickScreenCnt");
    }

    public long getInsertCoolTime() {
        return config.optLong("insertCoolTime");
    }

    public long getVideoCoolTime() {
        return config.optLong("videoCoolTime");
    }

    public long getNewPlayerNoAdsTime() {
        return config.optLong("newPlayerNoAdsTime");
    }

    public boolean isFullScreenCloseShowInsert() {
        return config.optBoolean("isFullScreenCloseShowInsert");
    }

    public boolean isSwitchFullRewardAD() {
        return config.optBoolean("isSwitchFullRewardAD");
    }

    public int getConfigInt(String key, int defValue) {
        return config.optInt(key, defValue);
    }

    public boolean getConfigBoolean(String key, boolean defValue) {
        return config.optBoolean(key, defValue);
    }

    public String getConfigString(String key, String defValue) {
        return config.optString(key, defValue);
    }
}
