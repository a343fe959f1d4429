/*
 * Both steps report through an IInitSDKListener, either success or a failure code with its
 * message; initSDK needs a live activity.
 */
package com.oo.sdk.proxy;

import android.app.Activity;
import android.content.Context;

import com.oo.sdk.proxy.listener.IInitSDKListener;

/**
 * A channel's start-up: analytics from the application, the ad SDK from the game screen.
 */
public interface IFormProxy {

    void applicationInit(Context context, IInitSDKListener listener);

    void initSDK(Activity activity, IInitSDKListener listener);
}
