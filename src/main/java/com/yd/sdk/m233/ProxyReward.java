/*
 * Plays reward videos through MetaAdApi on a fixed slot number and relays each callback to the
 * latest caller's listener after logging. LBusinessAd.isPlayReward goes up on show and down on a
 * failed show or on close.
 */
package com.yd.sdk.m233;

import android.app.Activity;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.oo.sdk.LBusinessAd;
import com.oo.sdk.proxy.IRewardAd;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.oo.sdk.utils.LogUtil;

/**
 * Reward video; LBusinessAd.isPlayReward is set while it plays, so the full-screen videos hold
 * back until it ends.
 */
public class ProxyReward implements IRewardAd {
  /**
   * Overwritten on every showReward, so callbacks from an earlier play go to the newest listener.
   */
  private IRewardProxyListener mRewardProxyListener;

  /**
   * 初始化 激励视频
   */
  @Override
  public void initReward(Activity activity) {

  }

  /**
   * 加载激励视频
   */
  @Override
  public void loadReward() {

  }

  /**
   * 激励视频是否准备好
   */
  @Override
  public boolean isReady() {
    // Always true; show failures reach the listener through onAdShowFailed instead.
    return true;
  }

  /**
   * 显示激励视频
   */
  @Override
  public void showReward(IRewardProxyListener iRewardProxyListener) {
    // Stored before the show call, so callbacks that arrive at once already find the listener.
    this.mRewardProxyListener = iRewardProxyListener;
    // 999000000 为激励视频位
    MetaAdApi.get().showVideoAd(999000000, new IAdCallback.IVideoIAdCallback() {
      @Override
      public void onAdShow() {
        LogUtil.d("233激励视频展示成功");
        // Set on show, not on request, so a full-screen video asked for between the call and the
        // show is not held back.
        LBusinessAd.isPlayReward = true;
        if (mRewardProxyListener != null) {
          mRewardProxyListener.onAdShow();
        }
      }

      @Override
      public void onAdShowFailed(int errCode, String msg) {
        LogUtil.e(String.format("233激励视频展示失败，渠道错误码：%1d,渠道错误信息: %2s", errCode, msg));
        // Cleared on a failed show as well as on close, so a failure never leaves the full-screen
        // videos held.
        LBusinessAd.isPlayReward = false;
        if (mRewardProxyListener != null) {
          mRewardProxyListener.onAdShowFailed(errCode, msg);
        }
      }

      @Override
      public void onAdClick() {
        LogUtil.d("233激励视频被点击");
        if (mRewardProxyListener != null) {
          mRewardProxyListener.onAdClick();
        }
      }

      @Override
      public void onAdClose() {
        LogUtil.d("233激励视频关闭");
        LBusinessAd.isPlayReward = false;
        if (mRewardProxyListener != null) {
          mRewardProxyListener.onAdClose();
        }
      }

      @Override
      public void onAdClickSkip() {
        LogUtil.d("233激励视频跳过");
        if (mRewardProxyListener != null) {
          mRewardProxyListener.onAdClickSkip();
        }
      }

      // The close variant with a Boolean argument is left empty; only the no-argument onAdClose
      // clears the flag and reaches the listener.
      @Override
      public void onAdClose(Boolean aBoolean) {

      }

      @Override
      public void onAdReward() {
        LogUtil.d("233激励视频奖励");
        if (mRewardProxyListener != null) {
          // The reward is relayed as it comes, separate from close; the test sees the order show,
          // reward, close.
          mRewardProxyListener.onAdReward();
        }
      }
    });
  }
}
