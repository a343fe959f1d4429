/*
 * Stand-in for the 233 channel ad SDK (an ad service, not rebuilt here), with the calls that the
 * m233 proxies make. init succeeds for a non-empty app key. A show before that fails with
 * "uninitialized verification"; after it, the ad is reported shown at once and, PLAY_TIME_MS later,
 * rewarded (reward placement only) and closed. A banner stays until hidden. Callbacks come on the
 * main looper.
 */
package com.meta.android.mpg.cm;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
  public static final long PLAY_TIME_MS = 5000;
  private static final int REWARD_AD_ID = 999000000;
  private static final MetaAdApi META_AD_API = new MetaAdApi();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private boolean initialized;
  private IAdCallback bannerCallback;

  public static MetaAdApi get() {
    return META_AD_API;
  }

  public void init(Application application, String appKey, InitCallback callback) {
    boolean success = appKey != null && !appKey.isEmpty();
    initialized = success;
    handler.post(() -> {
      if (success) {
        callback.onInitSuccess();
      } else {
        callback.onInitFailed(1, "empty app key");
      }
    });
  }

  public void showVideoAd(int adId, IAdCallback.IVideoIAdCallback callback) {
    if (show(callback)) {
      handler.postDelayed(() -> {
        if (adId == REWARD_AD_ID) {
          callback.onAdReward();
        }
        callback.onAdClose();
        callback.onAdClose(true);
      }, PLAY_TIME_MS);
    }
  }

  public void showInterstitialAd(IAdCallback callback) {
    if (show(callback)) {
      handler.postDelayed(callback::onAdClose, PLAY_TIME_MS);
    }
  }

  public void showBannerAd(IAdCallback callback) {
    if (show(callback)) {
      bannerCallback = callback;
    }
  }

  public void hideBannerAd() {
    if (bannerCallback != null) {
      handler.post(bannerCallback::onAdClose);
      bannerCallback = null;
    }
  }

  private boolean show(IAdCallback callback) {
    handler.post(initialized ? callback::onAdShow : () -> callback.onAdShowFailed(2, "uninitialized verification"));
    return initialized;
  }
}
