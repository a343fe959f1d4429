/*
 * Singleton entry point of the m233 channel, serving the IBaseProxyAd getters. The proxy objects
 * live in the one constant of the private enum ProxyAdHolder, so every call to a getter returns
 * the same shared instance; the enum is initialized, creating all seven proxies together, the
 * first time any of those getters is used. The account, native banner, native insert, native and
 * splash getters return null, so callers must check those for null.
 */
package com.yd.sdk.m233;

import com.oo.sdk.proxy.IAccount;
import com.oo.sdk.proxy.IBannerAd;
import com.oo.sdk.proxy.IBaseProxyAd;
import com.oo.sdk.proxy.IFormProxy;
import com.oo.sdk.proxy.IFullVideoAd;
import com.oo.sdk.proxy.IInsertAd;
import com.oo.sdk.proxy.INativeAd;
import com.oo.sdk.proxy.INativeBannerAd;
import com.oo.sdk.proxy.INativeInsertAd;
import com.oo.sdk.proxy.IRewardAd;
import com.oo.sdk.proxy.ISplashAd;

public class ProxyAd implements IBaseProxyAd {
  /**
   * Created eagerly with the class; the private constructor keeps this the only instance.
   */
  private static final  ProxyAd PROXY_AD = new ProxyAd() ;

  private ProxyAd(){

  }

  public static ProxyAd getInstance(){
    return PROXY_AD;
  }



  @Override
  public IBannerAd getBannerProxyAd() {
    return ProxyAdHolder.PROXYADHOLDER.bannerAd;
  }

  @Override
  public IInsertAd getInsertProxyAd() {
    return ProxyAdHolder.PROXYADHOLDER.insertAd;
  }

  @Override
  public IRewardAd getRewardProxyAd() {
    return ProxyAdHolder.PROXYADHOLDER.rewardAd;
  }

  @Override
  public IFullVideoAd getFullVideoProxyAd() {
    return ProxyAdHolder.PROXYADHOLDER.fullVideoAd;
  }

  @Override
  public IFullVideoAd getFullVideoNoCDProxyAd() {
    return ProxyAdHolder.PROXYADHOLDER.fullVideoNoCDAd;
  }

  @Override
  public IFullVideoAd getFullVideoNoCDAndCutAd() {
    return ProxyAdHolder.PROXYADHOLDER.fullVideoNoCDAndCutAd;
  }

  @Override
  public IFormProxy getFormProxy() {
    return ProxyAdHolder.PROXYADHOLDER.formProxy;
  }

  /**
   * 账号代理
   */
  @Override
  public IAccount getAccountProxy() {
    return null;
  }

  @Override
  public INativeBannerAd getNativeBannerProxyAd() {
    return null;
  }

  @Override
  public INativeInsertAd getNativeInsertProxyAd() {
    return null;
  }

  @Override
  public INativeAd getNativeProxyAd() {
    return null;
  }

  @Override
  public ISplashAd getSplashProxyAd() {
    return null;
  }

  /**
   * The JVM initializes an enum constant once, on first access, which gives one shared set of
   * proxies without explicit locking.
   */
  private enum ProxyAdHolder {
    /**
     * Argument order must match the constructor: the three full-video proxies share one parameter
     * type, so swapping them would still compile but return the wrong variant.
     */
    PROXYADHOLDER(new FormProxy(), new ProxyBanner(), new ProxyInsert(),
        new ProxyReward(), new ProxyFullVideo(), new ProxyFullVideoNoCD(), new ProxyFullVideoNoCDAndCut());


    /**
     * Public and non-final: assigning one of these fields changes what the matching getter returns
     * from then on.
     */
    public IFormProxy formProxy;
    public IBannerAd bannerAd;
    public IInsertAd insertAd;
    public IRewardAd rewardAd;
    public IFullVideoAd fullVideoAd;
    public IFullVideoAd fullVideoNoCDAd;
    public IFullVideoAd fullVideoNoCDAndCutAd;



    ProxyAdHolder(IFormProxy formProxy, IBannerAd bannerAd, IInsertAd insertAd,
        IRewardAd rewardAd, IFullVideoAd fullVideoAd, IFullVideoAd fullVideoNoCDAd, IFullVideoAd fullVideoNoCDAndCutAd) {
      this.formProxy = formProxy;
      this.bannerAd = bannerAd;
      this.insertAd = insertAd;
      this.rewardAd = rewardAd;
      this.fullVideoAd = fullVideoAd;
      this.fullVideoNoCDAd = fullVideoNoCDAd;
      this.fullVideoNoCDAndCutAd = fullVideoNoCDAndCutAd;
    }
  }


}
