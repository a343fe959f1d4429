/*
 * Reward-video events; onAdReward is reported on its own, apart from show and close, as the signal
 * to grant the reward.
 */
package com.oo.sdk.proxy.listener;

public interface IRewardProxyListener {

    void onAdShow();

    void onAdClick();

    void onAdReward();

    void onAdShowFailed(int code, String msg);

    void onAdLoadFailed(int code, String msg);

    void onAdClose();

    void onAdClickSkip();
}
