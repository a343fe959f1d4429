/*
 * Collects each ad callback as a short word in seen, in arrival order. One instance can be passed
 * as any of the four proxy listener types, and a test then compares seen with an expected list.
 */
package com.oo;

import com.oo.sdk.proxy.listener.IBannerProxyListener;
import com.oo.sdk.proxy.listener.IFullVideoProxyListener;
import com.oo.sdk.proxy.listener.IInsertProxyListener;
import com.oo.sdk.proxy.listener.IRewardProxyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A caller's listener that writes down each callback it gets.
 */
public class Events implements IRewardProxyListener, IFullVideoProxyListener, IInsertProxyListener, IBannerProxyListener {
    public final List<String> seen = new ArrayList<>();

    public void onAdShow() {
        seen.add("show");
    }

    public void onAdClick() {
        seen.add("click");
    }

    public void onAdReward() {
        seen.add("reward");
    }

    /**
     * Only the code goes into the entry and msg is dropped, so an assert can match a fixed string
     * such as "failed " plus the code.
     */
    public void onAdShowFailed(int code, String msg) {
        seen.add("failed " + code);
    }

    public void onAdLoadFailed(int code, String msg) {
        seen.add("load failed " + code);
    }

    public void onAdClose() {
        seen.add("close");
    }

    public void onAdClickSkip() {
        seen.add("skip");
    }
}
