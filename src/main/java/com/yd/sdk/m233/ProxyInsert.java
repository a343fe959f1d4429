/*
 * Shows an interstitial through MetaAdApi on every call and relays its callbacks to the caller's
 * listener after logging. Init and load are empty, so show needs neither first.
 */
package com.yd.sdk.m233;

import android.app.Activity;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.oo.sdk.proxy.IInsertAd;
import com.oo.sdk.proxy.listener.IInsertProxyListener;
import com.oo.sdk.utils.LogUtil;

/**
 * Interstitial; the cool-down and caps are LBusinessAd's, so this shows whenever it is asked.
 */
public class ProxyInsert implements IInsertAd {
  private IInsertProxyListener mInsertProxyListener;

  /**
   * 初始化 插屏
   */
  @Override
  public void initInsert(Activity activity) {

  }

  /**
   * 加载插屏
   */
  @Override
  public void loadInsert() {

  }

  /**
   * 显示插屏
   */
  @Override
  public void showInsert(IInsertProxyListener iInsertProxyListener) {
    // The listener is kept in a field, not captured, so callbacks from an earlier show still
    // running report to the listener of the latest show.
    this.mInsertProxyListener = iInsertProxyListener;
    MetaAdApi.get().showInterstitialAd(new IAdCallback() {
      @Override
      public void onAdShow() {
        LogUtil.d("233插屏展示成功");
        if (mInsertProxyListener != null) {
          mInsertProxyListener.onAdShow();
        }
      }

      @Override
      public void onAdShowFailed(int errCode, String msg) {
        LogUtil.e(String.format("233插屏展示失败，渠道错误码：%1d,渠道错误信息: %2s", errCode, msg));
        // The null check lets a caller pass no listener and still have the show logged.
        if (mInsertProxyListener != null) {
          mInsertProxyListener.onAdShowFailed(errCode, msg);
        }
      }

      @Override
      public void onAdClick() {
        LogUtil.d("233插屏被点击");
        if (mInsertProxyListener != null) {
          mInsertProxyListener.onAdClick();
        }
      }

      @Override
      public void onAdClose() {
        LogUtil.d("233插屏关闭");
        if (mInsertProxyListener != null) {
          mInsertProxyListener.onAdClose();
        }
      }
    });
  }
}
