/*
 * Full-screen video proxy without a cooldown: every showFullVideo call shows a video unless a
 * reward video is playing. The slot follows the same config switch as the cooldown variant, and
 * callbacks are forwarded to the most recently stored listener. Unlike the cooldown variant,
 * closing neither shows an insert nor records any time. initFullVideo and loadFullVideo do
 * nothing, and isReady always returns true.
 */
package com.yd.sdk.m233;

import android.app.Activity;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.oo.sdk.LBusinessAd;
import com.oo.sdk.config.ConfigParser;
import com.oo.sdk.proxy.IFullVideoAd;
import com.oo.sdk.proxy.listener.IFullVideoProxyListener;
import com.oo.sdk.utils.LogUtil;

public class ProxyFullVideoNoCD implements IFullVideoAd {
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

    // Replaced even when the guard below skips the show; a skipped call then gets no callback.
    this.mFullVideoProxyListener = iFullVideoProxyListener;

    if(LBusinessAd.isPlayReward){
      LogUtil.d("正在播放激励视频,不展示无冷却全屏视频");
      return;
    }
    // 999000001 为全屏视频位, 999000000 为激励视频位
    int videoAdId = 999000001;
    // When the config switch is on, the reward slot is used instead of the full-video slot.
    if (ConfigParser.getInstance().isSwitchFullRewardAD()) {
      videoAdId = 999000000;
      LogUtil.e("全屏切激励,播放激励视频");
    }
    MetaAdApi.get().showVideoAd(videoAdId, new IAdCallback.IVideoIAdCallback() {
      @Override
      public void onAdShow() {
        LogUtil.d("MetaAdApi FullVideo onAdShow");
        if(mFullVideoProxyListener!=null)
          mFullVideoProxyListener.onAdShow();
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
        // Close only logs and forwards; no follow-up ad is requested here.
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
      public void onAdClose(Boolean aBoolean) {

      }

      @Override
      public void onAdReward() {
        if (mFullVideoProxyListener != null) {
          mFullVideoProxyListener.onAdReward();
        }
      }

    });
  }
}
