/*
 * Forwards banner show and hide to MetaAdApi and relays each banner callback to the stored
 * listener after logging it. initBanner is empty, so show can be called without it.
 */
package com.yd.sdk.m233;

import android.app.Activity;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.oo.sdk.proxy.IBannerAd;
import com.oo.sdk.proxy.listener.IBannerProxyListener;
import com.oo.sdk.utils.LogUtil;

/**
 * Banner; its callbacks go to the listener that setBannerListener gave last.
 */
public class ProxyBanner implements IBannerAd {
  /**
   * Set only through setBannerListener; while it is null, callbacks are logged and dropped.
   */
  private IBannerProxyListener mBannerProxyListener;

  /**
   * 初始化 banner
   */
  @Override
  public void initBanner(Activity activity) {

  }

  /**
   * 显示banner
   */
  @Override
  public void showBanner() {
    // A new callback is made per show, but it reads the field when it fires, so a listener set
    // after the call still gets the events.
    MetaAdApi.get().showBannerAd(new IAdCallback() {
      @Override
      public void onAdShow() {
        LogUtil.d("233banner展示成功");
        if (mBannerProxyListener != null) {
          mBannerProxyListener.onAdShow();
        }
      }

      @Override
      public void onAdShowFailed(int errCode, String msg) {
        // Failure logs carry the channel's error code and message, and both then go to the
        // listener unchanged.
        LogUtil.e(String.format("233banner展示失败，渠道错误码：%1d,渠道错误信息: %2s", errCode, msg));
        if (mBannerProxyListener != null) {
          mBannerProxyListener.onAdShowFailed(errCode, msg);
        }
      }

      @Override
      public void onAdClick() {
        LogUtil.d("233banner被点击");
        if (mBannerProxyListener != null) {
          mBannerProxyListener.onAdClick();
        }
      }

      @Override
      public void onAdClose() {
        LogUtil.d("233banner关闭");
        if (mBannerProxyListener != null) {
          mBannerProxyListener.onAdClose();
        }
      }
    });
  }

  /**
   * 隐藏banner
   */
  @Override
  public void hideBanner() {
    MetaAdApi.get().hideBannerAd();
  }

  @Override
  public void setBannerListener(IBannerProxyListener listener) {
    this.mBannerProxyListener = listener;
  }
}
