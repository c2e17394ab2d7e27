/*
 * Shows one asset page full-screen in a WebView, taking its path and text zoom from the starting
 * intent's extras.
 */
package com.piao.renyong.protocal;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the policy page in assets named by the extra "xml_path", at the extra "textZoom".
 */
public class PolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Without the extra, the zoom stays at 100 percent.
        webView.getSettings().setTextZoom(getIntent().getIntExtra("textZoom", 100));
        webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("xml_path"));
        setContentView(webView);
    }
}
