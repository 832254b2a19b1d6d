/*
 * Opens a web page inside a WebView, built from a base URL and a query string joined from key and
 * value arrays passed in the intent. The static start methods pack the extras, parseIntent unpacks
 * them, initData sets up the WebView and loadData loads the URL. The page's title drives the
 * toolbar title. A script bridge object is exposed to the page. The toolbar and the hardware back
 * key both walk back through the WebView history before closing the screen.
 */
package com.albevik.growthcompass2.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.WebInteractiveBean;
import com.albevik.growthcompass2.view.ReadyView;
import com.albevik.growthcompass2.presenter.WebPrasenter;
import com.albevik.growthcompass2.utils.ParamJoiner;

import java.util.Map;

public class WebActivity extends BaseActivity<ReadyView, WebPrasenter> implements ReadyView {

    WebView webView;
    String requestParam;
    String url;
    String param;

    /**
     * Stores the joined query under request and the base URL under url. The param extra is added
     * only when it is non-empty, so the receiver reads null for both a missing and an empty value.
     */
    public static void start(Context context, String[] keys, String[] values, String shareUrl, String param) {
        Intent starter = new Intent(context, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("request", ParamJoiner.joinParams(keys, values));
        bundle.putString("url", shareUrl);
        if (!TextUtils.isEmpty(param)) {
            bundle.putString("param", param);
        }
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    public static void start(Context context, String[] keys, String[] values, String shareUrl) {
        // The same launch path, with no param extra.
        start(context, keys, values, shareUrl, null);
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        // Without extras, all three fields stay null.
        if (bundle != null) {
            requestParam = bundle.getString("request");
            url = bundle.getString("url");
            param = bundle.getString("param");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData(Bundle bundle) {
        setBackNavigation();
        webView = (WebView) findView(R.id.webview);
        initWebView();
    }


    /**
     * Every callback only logs and then defers to the default implementation, so navigation and
     * loading behave like a plain WebView.
     */
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.debug(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            LogUtils.debug(request.getUrl());
            Map<String, String> headers = request.getRequestHeaders();
            LogUtils.debug(headers.size() + headers.toString());
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            LogUtils.debug(request.getUrl().toString());
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.debug(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.debug(url);
        }

    };

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        // File URLs may be loaded, and pages without a declared charset are decoded as UTF-8.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Together with overview mode, the viewport setting makes wide pages scale to fit the
        // screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                LogUtils.debug(title);
                super.onReceivedTitle(view, title);
                // Each page's title replaces the activity title.
                setTitle(title);
            }

            // The empty body drops page icons.
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
            }

            @Override
            public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
                LogUtils.debug(url);
                super.onReceivedTouchIconUrl(view, url, precomposed);
            }
        });
        // Downloads are only logged; no file is fetched.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                LogUtils.debug(url + "\n" + userAgent + "\n" + contentDisposition + "\n" + mimetype + "\n" + contentLength);

            }
        });
        // Page scripts can reach this object as window.growthcompass.
        webView.addJavascriptInterface(new WebInteractiveBean(), "growthcompass");
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrFinish();
            }
        });
    }

    /**
     * Steps back in the WebView history when possible and only leaves the activity when no earlier
     * page is left.
     */
    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            // Takes the title from the back-forward list so the toolbar follows the history step.
            WebHistoryItem currentItem = webView.copyBackForwardList().getCurrentItem();
            if (currentItem != null) {
                setTitle(currentItem.getTitle());
            }

        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key uses the same history-first logic as the toolbar arrow; other keys keep
            // their default handling.
            goBackOrFinish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void loadData() {
        // Joins the base URL and the query with ?, so url U and requestParam a=1 give U?a=1. A
        // null field is written into the text as null by Java string concatenation.
        webView.loadUrl(url + "?" + requestParam);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
