/*
 * Opens the store website in a full-screen WebView with JavaScript, DOM storage and the database
 * enabled, and caching bypassed. After each page finishes loading, it calls the page's
 * clickFunction script. The back key steps through the WebView history first and closes the
 * activity only when there is no earlier page.
 */
package com.ixmerix.topperfumer.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixmerix.topperfumer.R;

public class WebViewActivity extends AppCompatActivity {

    private WebView wvTopPerfumer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initViews();
    }

    private void initViews() {
        wvTopPerfumer = findViewById(R.id.wv_top_perfumer);

        // The minimum sizes of 1 let the page's own CSS shrink text, while 13 is used only where
        // the page sets no size.
        WebSettings webSettings = wvTopPerfumer.getSettings();
        webSettings.setDefaultFontSize(13);
        // JavaScript must be on for the javascript: URL in onPageFinished to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvTopPerfumer.getSettings().setJavaScriptEnabled(true);
        wvTopPerfumer.getSettings().setDomStorageEnabled(true);
        wvTopPerfumer.getSettings().setDatabaseEnabled(true);
        wvTopPerfumer.getSettings().setMinimumFontSize(1);
        wvTopPerfumer.getSettings().setMinimumLogicalFontSize(1);
        wvTopPerfumer.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        wvTopPerfumer.loadUrl("https://www.store.example/");
        // Installing a WebViewClient keeps link navigation inside this WebView; onPageFinished
        // fires for every page loaded, not just the first.
        wvTopPerfumer.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // invoke the page's own script once loading is done
                view.loadUrl("javascript:clickFunction()");
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is handled here; every other key falls through to the
        // default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (wvTopPerfumer.canGoBack()) {
                wvTopPerfumer.goBack();
            } else {
                finish();
            }
            // Returning true consumes the back press, so the activity's default back handling does
            // not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
