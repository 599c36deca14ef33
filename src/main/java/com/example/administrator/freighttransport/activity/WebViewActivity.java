/*
 * Loads the page named by an Intent extra into a JavaScript-enabled WebView below a title bar, and
 * its back icon closes the screen. The WebView is kept in a field so onDestroy can release it.
 */
package com.example.administrator.freighttransport.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

/**
 * Shows the page of the extra "url" under a title bar with the extra "title".
 */
public class WebViewActivity extends AppCompatActivity {
    private WebView wvWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        TopBar tbWebView = (TopBar) findViewById(R.id.tb_web_view);
        wvWebView = (WebView) findViewById(R.id.wv_web_view);
        String title = getIntent().getStringExtra("title");
        // A missing title extra shows an empty title instead of passing null to the bar.
        tbWebView.setTbCenterTv(title == null ? "" : title, R.color.white);
        tbWebView.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wvWebView.getSettings().setJavaScriptEnabled(true);
        // Links open in this WebView instead of an external browser.
        wvWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With no url extra, nothing is loaded and the view stays blank.
        if (url != null) {
            wvWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, while the activity is still alive.
        wvWebView.destroy();
        super.onDestroy();
    }
}
