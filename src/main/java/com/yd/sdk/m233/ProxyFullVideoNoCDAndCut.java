/*
 * Full-screen video proxy with no cooldown and a fixed full-video slot; the config switch to the
 * reward slot is not consulted. Each showFullVideo call shows a video unless a reward video is
 * playing, and forwards callbacks to the stored listener. The SDK's two close callbacks behave
 * differently: onAdClose() notifies the listener, while onAdClose(Boolean) requests LBusinessAd's
 * frequent-mistake reward ad and does not notify it. initFullVideo and loadFullVideo do nothing,
 * and isReady always returns true.
 */
package com.yd.sdk.m233;

import android.app.Activity;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.oo.sdk.LBusinessAd;
import com.oo.sdk.proxy.IFullVideoAd;
import com.oo.sdk.proxy.listener.IFullVideoProxyListener;
import com.oo.sdk.utils.LogUtil;

public class ProxyFullVideoNoCDAndCut implements IFullVideoAd {

  private IFullVideoProxyListener mFullVideoProxyListener;

  /**
   * 初始化 全屏视频
   */
  @Override
  public void initFullVideo(Activity activity) {

  }

  /**
   * 加载全屏视频
   */
  @Override
  public void loadFullVideo() {

  }

  /**
   * 全屏视频是否准备好
   */
  @Override
  public boolean isReady() {

    return true;
  }

  /**
   * 显示全屏视频
   */
  @Override
  public void showFullVideo(IFullVideoProxyListener iFullVideoProxyListener) {

    // Stored before the guard, so a skipped call still replaces the listener yet receives no
    // callback.
    this.mFullVideoProxyListener = iFullVideoProxyListener;

    // Uses the same playing-reward flag as the other variants, so no full-screen video starts over
    // a reward video.
    if(LBusinessAd.isPlayReward){
      LogUtil.d("正在播放激励视频,不展示无冷却全屏视频");
      return;
    }

      // 999000001 为全屏视频位
      MetaAdApi.get().showVideoAd(999000001, new IAdCallback.IVideoIAdCallback() {
        @Override
        public void onAdShow() {
          if (mFullVideoProxyListener != null) {
            mFullVideoProxyListener.onAdShow();
          }
          LogUtil.d("MetaAdApi FullVideo onAdShow");
        }

        @Override
        public void onAdShowFailed(int errCode, String msg) {
          LogUtil.e(String.format("233无冷却全屏视频展示失败，渠道错误码：%1d,渠道错误信息: %2s", errCode, msg));
          if (mFullVideoProxyListener != null) {
            mFullVideoProxyListener.onAdShowFailed(errCode, msg);
          }
          if ("uninitialized verification".equals(msg)){
          }
          if ("version not support".equals(msg)){
          }
          if ("ad load timeout".equals(msg)){
          }
        }

        @Override
        public void onAdClick() {
          LogUtil.d("233无冷却全屏视频被点击");
          if (mFullVideoProxyListener != null) {
            mFullVideoProxyListener.onAdClick();
          }
        }

        @Override
        public void onAdClose() {
          // Only forwards the close; the follow-up reward ad comes from the Boolean overload
          // below.
          LogUtil.d("233无冷却全屏视频关闭");
          if (mFullVideoProxyListener != null) {
            mFullVideoProxyListener.onAdClose();
          }
        }

        @Override
        public void onAdClickSkip() {
          LogUtil.d("233无冷却全屏视频跳过");
          if (mFullVideoProxyListener != null) {
            mFullVideoProxyListener.onAdClickSkip();
          }
        }

        @Override
        public void onAdReward() {
          if (mFullVideoProxyListener != null) {
            mFullVideoProxyListener.onAdReward();
          }
        }

        // The Boolean argument is ignored: the reward ad is requested whatever value the SDK
        // passes.
        @Override
        public void onAdClose(Boolean aBoolean) {
          LBusinessAd.getInstance().showMistakeFrequentlyRewardAd();
        }


      });

  }
}
