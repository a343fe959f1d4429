/*
 * Loads the game page from the app's assets into a WebView and exposes a JavaToJs object to its
 * script under the name JavaToJs.
 */
package com.hclass.union.hnunionsdkdemo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.oo.JavaToJs;
import com.oo.sdk.utils.IdentifierGetter;

/**
 * The game screen: the game page in a WebView, with JavaToJs as its bridge to the SDK.
 */
public class GameMainActivity extends Activity {
    private static final String GAME_URL = "file:///android_asset/index.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(IdentifierGetter.getLayoutIdentifier(this, "test_activity_main"));
        WebView webView = findViewById(IdentifierGetter.getIDIdentifier(this, "wv"));
        // Script must be enabled first, or the page cannot run and never reaches the bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        JavaToJs javaToJs = new JavaToJs();
        javaToJs.wv = webView;
        // Registered before loadUrl, because an injected interface only becomes visible to pages
        // loaded after it is added.
        webView.addJavascriptInterface(javaToJs, "JavaToJs");
        webView.loadUrl(GAME_URL);
    }
}
