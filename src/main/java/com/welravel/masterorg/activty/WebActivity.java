/*
 * Shows a full-screen web page: it reads the "url" extra, loads it into a WebView with JavaScript
 * on, and closes on the title bar's back button.
 */
package com.welravel.masterorg.activty;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welravel.masterorg.R;

/**
 * 网页：显示 Intent 里 "url" 指向的页面（首页广告、帮助）
 */
public class WebActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_web);
        webView = (WebView) findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接仍在本界面打开
        webView.setWebViewClient(new WebViewClient());
        // Finishes the activity instead of stepping back through the WebView's own page history.
        findViewById(R.id.title_head_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no "url" extra nothing is loaded and the WebView stays blank.
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
