/*
 * Shows the SDK's splash ad when a proxy exists and the config enables splash, and passes
 * lifecycle and permission events on to that ad. If no splash ad can be obtained, it calls
 * actionHome(100) at once. The canJump flag from BaseActivity is cleared in onPause and set again
 * in onResume, after onResume checks it.
 */
package com.oo.sdk;

import android.os.Bundle;
import android.view.KeyEvent;

import com.oo.sdk.commonlibrary.BaseActivity;
import com.oo.sdk.config.ConfigParser;
import com.oo.sdk.proxy.IBaseProxyAd;
import com.oo.sdk.proxy.ISplashAd;

public class SplashActivity extends BaseActivity {

    private ISplashAd splashProxyAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            finish();
            return;
        }

        IBaseProxyAd proxy = LBusinessAd.getInstance().getProxy();
        if (null != proxy && ConfigParser.getInstance().isOpenSplash()) {
            splashProxyAd = proxy.getSplashProxyAd();
            if (null != splashProxyAd) {
                // Init, load and show run in that order on the same proxy, and the return skips
                // the actionHome fallback.
                splashProxyAd.initSplash(this);
                splashProxyAd.loadSplash();
                splashProxyAd.showSplash();
                return;
            }
        }
        // Reached when there is no proxy, splash is off in the config, or the proxy gives no
        // splash ad.
        actionHome(100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A jump here needs canJump to be true already, since onPause clears it and this method
        // sets it only after the check.
        if (canJump) {
            actionHome(0);
        }
        canJump = true;
        if (null != splashProxyAd) {
            splashProxyAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
        if (null != splashProxyAd) {
            splashProxyAd.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != splashProxyAd) {
            splashProxyAd.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed so these keys cannot leave the splash; every other key gets
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go on to the splash ad, which may need them to continue.
        if (null != splashProxyAd) {
            splashProxyAd.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
