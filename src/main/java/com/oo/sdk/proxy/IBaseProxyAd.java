/*
 * Declares the getters through which an ad channel hands out its proxy for each ad kind, plus form
 * and account proxies; three getters share the full-video type.
 */
package com.oo.sdk.proxy;

public interface IBaseProxyAd {

  IBannerAd getBannerProxyAd();

  IInsertAd getInsertProxyAd();

  IRewardAd getRewardProxyAd();

  IFormProxy getFormProxy();

  IAccount getAccountProxy();

  IFullVideoAd getFullVideoProxyAd();

  IFullVideoAd getFullVideoNoCDProxyAd();

  IFullVideoAd getFullVideoNoCDAndCutAd();

  INativeBannerAd getNativeBannerProxyAd();

  INativeInsertAd getNativeInsertProxyAd();

  INativeAd  getNativeProxyAd();

  ISplashAd getSplashProxyAd();
}
