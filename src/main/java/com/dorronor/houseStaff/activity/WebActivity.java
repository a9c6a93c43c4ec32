package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorronor.houseStaff.R;

/**
 * Shows the web page whose URL is handed in under WEB_FLAG; the title follows the page title and
 * Back goes back through the page history first.
 */
public class WebActivity extends BaseActivity {
    /**
     * The key's odd case is part of its value, so senders must use this constant.
     */
    public static final String WEB_FLAG = "WEBURl";

    TextView mTvTitle;
    Toolbar mToolbar;
    WebView mWebView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_web);
        mTvTitle = findViewById(R.id.tv_title);
        mToolbar = findViewById(R.id.toolbar);
        mWebView = findViewById(R.id.mWebView);
    }

    @Override
    protected void initData() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so that the arrow also walks back through page
                // history first.
                onBackPressed();
            }
        });
        // WebView starts with scripts and DOM storage off. Pages that need them fail without these
        // two lines.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // With a WebViewClient set, links open in this WebView rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTvTitle.setText(title);
            }
        });
        String url = getIntent().getStringExtra(WEB_FLAG);
        // An address not filled in yet leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
