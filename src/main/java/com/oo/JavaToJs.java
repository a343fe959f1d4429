/*
 * Bridges a WebView page's JavaScript to the ad layer. The methods marked @JavascriptInterface can
 * be called from the page, and onMessage matches exact message strings and forwards each one to
 * YdAdApi. For a rewarded video it passes a fresh listener, which answers the page by running
 * window.onReward() in the WebView held in wv. getIsShowing hands the page the static isShowing
 * flag, which starts false.
 */
package com.oo;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.oo.sdk.YdAdApi;
import com.oo.sdk.proxy.listener.IRewardProxyListener;

public class JavaToJs {
    /**
     * Static, so every instance of this class shares it; pages read it through getIsShowing.
     */
    private static boolean isShowing = false;
    public WebView wv;

    @JavascriptInterface
    public void onMessage(String msg) {
        Log.d("ydgame", "[JsLog]:" + msg); //打印js传给java的消息
        // Matching is exact and case-sensitive, and a message that matches no branch is only
        // logged.
        if (msg.equals("ShowBanner")) {

        } else if (msg.equals("ShowRewarVideoAd")) {
            // A new listener is built for each request, so rewarded starts false for each ad.
            YdAdApi.getInstance().showReward(new IRewardProxyListener() {
                // Set on reward or skip so that onAdClose does not call window.onReward() a second
                // time for the same ad.
                private boolean rewarded;

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick() {

                }

                // window.onReward is also called on show failure, skip, and a close that follows
                // neither a reward nor a skip, so the page gets it once for one ad.
                @Override
                public void onAdReward() {
                    rewarded = true;
                    // Loading a javascript: URL runs the script inside the page's current context.
                    wv.loadUrl("javascript:window.onReward()");
                    //激励视频广告回调成功之后的处理
                }

                @Override
                public void onAdShowFailed(int code, String msg) {
                    //激励视频广告播放失败后的处理
                    wv.loadUrl("javascript:window.onReward()");

                }

                @Override
                public void onAdLoadFailed(int adType, String msg) {
                    //激励视频广告加载失败后的处理
                }

                @Override
                public void onAdClose() {
                    //激励视频广告关闭后的处理
                    if (!rewarded) {
                        // Example: show then close with no reward gives one call, from here;
                        // reward then close gives one call, from onAdReward.
                        wv.loadUrl("javascript:window.onReward()");
                    }

                }

                @Override
                public void onAdClickSkip() {
                    //激励视频广告被点击跳过后的处理
                    rewarded = true;
                    wv.loadUrl("javascript:window.onReward()");


                }
            });
        } else if (msg.equals("ShowInsert")) {
            // YdAdApi passes a null listener for interstitials, so the page gets no callback.
            YdAdApi.getInstance().showInsert();
        } else if (msg.equals("ShowFullScreen")) {
            // With a null listener the page hears nothing back about the full-screen video.
            YdAdApi.getInstance().showFullVideo(null);
        } else if (msg.equals("ShowMistakeRewardAd")) {

        }
    }

    @JavascriptInterface
    public void Log(String msg) {
        // Lets the page write to logcat under the ydgame tag, with no dispatch.
        Log.d("ydgame", "[JsLog]:" + msg); //打印js传给java的消息
    }

    @JavascriptInterface
    public boolean getIsShowing() {
        return isShowing;
    }
}
