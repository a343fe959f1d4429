/*
 * Maps a channel name to an ad proxy: null or empty gives null, and any other name gives the
 * shared m233 ProxyAd instance.
 */
package com.oo.sdk.factory;

import com.oo.sdk.proxy.IBaseProxyAd;

public class ProxyFactory {

    /**
     * This build carries one channel package, m233, and every named channel runs on it; the
     * channel name still picks its own branches in the callers. No name, no proxy.
     */
    public static IBaseProxyAd getProxy(String channel) {
        if (channel == null || channel.isEmpty()) {
            return null;
        }
        return com.yd.sdk.m233.ProxyAd.getInstance();
    }
}
