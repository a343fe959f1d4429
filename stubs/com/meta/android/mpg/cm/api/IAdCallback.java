/*
 * Stand-in for the 233 channel ad SDK (an ad service, not rebuilt here): the ad callbacks, those
 * of a video ad nested.
 */
package com.meta.android.mpg.cm.api;

public interface IAdCallback {
  void onAdShow();

  void onAdShowFailed(int errCode, String msg);

  void onAdClick();

  void onAdClose();

  interface IVideoIAdCallback extends IAdCallback {
    void onAdClickSkip();

    void onAdClose(Boolean aBoolean);

    void onAdReward();
  }
}
