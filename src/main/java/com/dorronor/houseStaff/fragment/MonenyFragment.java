/*
 * Shows the bills web page in a WebView under a toolbar. initData takes the start address from
 * Api.bills_url, then sets up settings and cookies, installs the page clients and loads the page
 * with a token cookie. mUrl is the shared state: link taps, back steps and history all rewrite it,
 * and onResume reloads whatever it holds. The toolbar title follows the page title, and its back
 * icon is shown only while the WebView has history to return to.
 */
package com.dorronor.houseStaff.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.utils.Utils;

/**
 * 账单页
 */
public class MonenyFragment extends BaseFragment {
    TextView tvTitle;
    ImageView searchIv;
    TextView tvRightTitle;
    Toolbar toolbar;
    WebView mWebView;

    String mUrl;


    @Override
    protected View initView() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_moneny, null);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    protected void initData() {
        super.initData();
        // initIntent must run first, because initEvent loads mUrl.
        initIntent();
        initEvent();

    }

    private void initEvent() {
        initWebSetting();

        // Cookie settings are applied before loadUrl so that the first request can carry the token
        // cookie.
        setAcceptThirdPartyCookies();

        initWebClient();

        loadUrl();

        // There is no back icon until a page finishes loading with history behind it (see
        // onPageFinished), and a tap when there is no history does nothing.
        toolbar.setNavigationIcon(null);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {//WebView后退点击事件
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    GoBackUrl();
                }
            }
        });
    }

    private String cookieStr;

    private void loadUrl() {
        // The cookie is "KT-TOKEN=" followed by Api.TOKEN. It is kept in a field so that link
        // handling can sync the same value to later pages on the bills host.
        cookieStr = "KT-TOKEN=" + Api.TOKEN;
        Utils.syncCookies(getContext(), mUrl, cookieStr);
        mWebView.loadUrl(mUrl);
    }

    private void initWebClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // On newer platforms every link tap is caught here and loaded in this same
                // WebView. mUrl is updated so that onResume and back handling see the current
                // page.
                mUrl = request.getUrl().toString();
                mWebView.loadUrl(mUrl);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                mUrl = url;
                // Only links on the bills host get the token cookie synced; links to other hosts
                // are loaded without a sync.
                if (isBillsHost(mUrl)) {
                    Utils.syncCookies(getContext(), mUrl, cookieStr);
                }
                mWebView.loadUrl(mUrl);
                return true;
            }
            //开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A progress dialog stays up from the start of a page load until onPageFinished
                // dismisses it.
                showProgressDialog(getContext());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //加载完成


                dismiss(getContext());
                if (mWebView.canGoBack()) {
                    toolbar.setNavigationIcon(ContextCompat.getDrawable(getContext(), R.mipmap.icon_top_back));
                } else {
                    toolbar.setNavigationIcon(null);
                }

            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location access is granted only when the asking origin is on the bills host. The
                // false last argument means the choice is not retained, so each prompt is decided
                // again.
                callback.invoke(origin, isBillsHost(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

    }

    /**
     * Returns false after stepping the WebView back one page, and true when there is no history to
     * go back to.
     */
    public boolean WebViewGoback() {

        if (mWebView.canGoBack()) {
            GoBackUrl();
            return false;
        }
        return true;
    }

    public void GoBackUrl() {
        WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
        if (mWebBackForwardList != null && mWebBackForwardList.getSize() != 0) {
            // Reads the entry just before the current one to learn which address goBack will show,
            // so that mUrl stays in step with the page.
            WebHistoryItem mWebHistoryItem = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1);
            if (mWebHistoryItem != null) {
                mUrl = mWebHistoryItem.getUrl();
                mWebView.goBack();
            }
        }
    }

    @Override
    public void onResume() {
        // Reloads the last address reached, including pages reached through links or back steps;
        // nothing happens while mUrl is empty.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
        super.onResume();
    }

    //适应Android 5.0 WebView默认不允许加载Cookie
    public final void setAcceptThirdPartyCookies() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0+
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
    }


    private void initWebSetting() {
        WebSettings settings = mWebView.getSettings();

        String ua = settings.getUserAgentString();
        // Appends a fixed app marker directly to the end of the platform user agent, with no
        // separator added.
        settings.setUserAgentString(ua + "com.dorronor.android");

        settings.setJavaScriptEnabled(true);

        settings.getAllowFileAccess();

        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);

        settings.setDomStorageEnabled(true);

        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Pages are always fetched from the network rather than from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    private void initIntent() {
        mUrl = Api.bills_url;

    }

    /**
     * Compares only hosts, ignoring case and path. A page on the same host as Api.bills_url but
     * written in capitals matches, while a null, empty or host-less URL, such as a relative path,
     * returns false.
     */
    private boolean isBillsHost(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(Api.bills_url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String billsHost = Uri.parse(Api.bills_url).getHost();
        return host != null && billsHost != null && host.equalsIgnoreCase(billsHost);
    }


}
