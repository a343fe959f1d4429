/*
 * Full-screen video proxy with a cooldown between showings. showFullVideo stores the listener,
 * skips when a reward video is playing or the cooldown has not elapsed, then asks MetaAdApi to
 * show a video in the slot picked from config and forwards each callback to the stored listener.
 * The cooldown runs from lastShowFullVideoTime, which initFullVideo and each close set to the
 * current time. loadFullVideo does nothing and isReady always returns true, so readiness is never
 * checked.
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

import java.util.Date;

public class ProxyFullVideo implements IFullVideoAd {
  private IFullVideoProxyListener mFullVideoProxyListener;
  /**
   * Millisecond timestamp; at 0 the first show passes the cooldown test, unless initFullVideo has
   * already set it.
   */
  private long lastShowFullVideoTime;


  public ProxyFullVideo(){
    lastShowFullVideoTime = 0L;
  }
  /**
   * 初始化 全屏视频
   */
  @Override
  public void initFullVideo(Activity activity) {

    // Starts the cooldown at init, so the first video can only show once the configured cool time
    // has passed.
    lastShowFullVideoTime = new Date().getTime();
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
     // Stored before the guards, so even a skipped call replaces the listener, and a skipped call
     // invokes none of its callbacks.
     this.mFullVideoProxyListener = iFullVideoProxyListener;
    if(LBusinessAd.isPlayReward){
      LogUtil.e("正在播放233激励视频,不展示全屏视频");
      return;
    }
    if (!isCanPlayFullScreen()) {
      LogUtil.e("233全屏视频冷却中");
      return;
    }

    // 999000001 为全屏视频位, 999000000 为激励视频位
    int videoAdId = 999000001;
    // The config switch redirects full-screen requests to the reward slot.
    if (ConfigParser.getInstance().isSwitchFullRewardAD()) {
      videoAdId = 999000000;
      LogUtil.e("全屏切激励,播放激励视频");
    }
      MetaAdApi.get().showVideoAd(videoAdId, new IAdCallback.IVideoIAdCallback() {
        @Override
        public void onAdShow() {
          LogUtil.d("233全屏视频展示成功");
          if (mFullVideoProxyListener != null){
            mFullVideoProxyListener.onAdShow();}

        }

        @Override
        public void onAdShowFailed(int errCode, String msg) {
          LogUtil.e(String.format("233全屏视频展示失败，渠道错误码：%1d,渠道错误信息: %2s", errCode, msg));
          if (mFullVideoProxyListener != null){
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
          LogUtil.d("233全屏视频被点击");
          if (mFullVideoProxyListener != null){
            mFullVideoProxyListener.onAdClick();}

        }

        @Override
        public void onAdClose() {
          LogUtil.d("233全屏视频关闭");
          if (mFullVideoProxyListener != null){
            mFullVideoProxyListener.onAdClose();}
          // After forwarding the close, asks LBusinessAd to show an insert, then restarts the
          // cooldown from the close time rather than the show time.
          LBusinessAd.getInstance().showInsertOnClose();

          //设置播放全屏完成
          setShowFullScreen();
        }

        @Override
        public void onAdClickSkip() {
          LogUtil.d("233全屏视频跳过");
          if (mFullVideoProxyListener != null){
            mFullVideoProxyListener.onAdClickSkip();}

        }

        @Override
        public void onAdClose(Boolean aBoolean) {

        }

        @Override
        public void onAdReward() {
          if (mFullVideoProxyListener != null){
            mFullVideoProxyListener.onAdReward();}
        }
      });
  }

  public void setShowFullScreen() {
    this.lastShowFullVideoTime = new Date().getTime();
  }

  /**
   * Strictly greater than the cool time, in milliseconds. Example: cool time 30000, last show at
   * 100000; at 125000 the gap is 25000, giving false; at exactly 130000 it is still false; at
   * 130001 it is true.
   */
  public boolean isCanPlayFullScreen() {
    if (new Date().getTime() - this.lastShowFullVideoTime
        > ConfigParser.getInstance().getVideoCoolTime()) {
      return true;
    }
    return false;
  }
}
