/*
 * Singleton front the game calls for ads and remote config, where each method passes its call on
 * to the LBusinessAd or ConfigParser singleton. The single instance is built when the class loads,
 * and the private constructor stops any other from being made. YdActivity calls init from onCreate
 * with itself as the activity.
 */
package com.oo.sdk;

import android.app.Activity;
import android.view.MotionEvent;

import com.oo.sdk.config.ConfigParser;
import com.oo.sdk.proxy.listener.IFullVideoProxyListener;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.oo.sdk.utils.LogUtil;

public class YdAdApi {
    /**
     * Built during class initialisation, which the JVM runs once, so getInstance needs no locking.
     */
    private static final YdAdApi YD_AD_API = new YdAdApi();

    private YdAdApi() {

    }

    public static YdAdApi getInstance() {
        return YD_AD_API;
    }

    public void init(Activity act) {
        // Logs at error level so the library version line shows even when lower log levels are
        // filtered.
        LogUtil.e("=====================联运渠道-当前commonLibrary版本为V2.0.4===============================");
        LBusinessAd.getInstance().init(act);
    }

    public void showInsert() {
        // Passes a null listener, so callers of showInsert get no callback.
        LBusinessAd.getInstance().showInsert(null);
    }

    public void showFullVideo(IFullVideoProxyListener iFullVideoProxyListener) {
        LBusinessAd.getInstance().showFullVideo(iFullVideoProxyListener);
    }

    public void showReward(IRewardProxyListener iRewardProxyListener) {
        LBusinessAd.getInstance().showReward(iRewardProxyListener);
    }

    public void showFullVideoNoCD(IFullVideoProxyListener iFullVideoProxyListener) {
        LBusinessAd.getInstance().showFullVideoNoCD(iFullVideoProxyListener);
    }

    /**
     * number is passed through unchanged as a string.
     */
    public void showMistakeRewardAd(String number) {
        LBusinessAd.getInstance().showMistakeRewardAd(number);
    }

    public void showMistakeNormalRewardAd() {
        LBusinessAd.getInstance().showMistakeNormalRewardAd();
    }

    public void showMistakeFrequentlyRewardAd() {
        LBusinessAd.getInstance().showMistakeFrequentlyRewardAd();
    }

    public void showTouchClickAd(MotionEvent event) {
        // Only ACTION_UP counts, so a tap (DOWN then UP) makes one call and DOWN or MOVE events
        // make none.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            LBusinessAd.getInstance().showTouchClickAd();
        }
    }

    public int getConfigInt(String key, int defValue) {
        // Each config getter passes its key and default straight to ConfigParser.
        return ConfigParser.getInstance().getConfigInt(key, defValue);
    }

    public boolean getConfigBoolean(String key, boolean defValue) {
        return ConfigParser.getInstance().getConfigBoolean(key, defValue);
    }

    public String getConfigString(String key, String defValue) {
        return ConfigParser.getInstance().getConfigString(key, defValue);
    }
}
