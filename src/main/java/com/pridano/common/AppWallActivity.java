/*
 * Activity that inflates the appwall layout and, once created, loads a remote app-wall web page
 * into its WebView; it keeps no state of its own.
 */
package com.pridano.common;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class AppWallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.valsarex.hexagems.R.layout.appwall);

        WebView webView = findViewById(com.valsarex.hexagems.R.id.webView);
        webView.loadUrl("http://ad.leadboltads.net/show_app_wall?section_id=YOUR_SECTION_ID");
    }
}
