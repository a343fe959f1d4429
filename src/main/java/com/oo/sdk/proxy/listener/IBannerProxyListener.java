/*
 * Banner events from the channel; a failed show carries the channel's error code and message.
 */
package com.oo.sdk.proxy.listener;

public interface IBannerProxyListener {

    void onAdShow();

    void onAdShowFailed(int code, String msg);

    void onAdClick();

    void onAdClose();
}
