/*
 * Shows a web page below a title bar with a back control. The WebView is configured first, then it
 * loads the address taken from the launching intent.
 */
package com.caldevex.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.caldevex.base.BaseActivity;
import com.caldevex.hj.R;

/**
 * 数据分析网页：带标题栏的 WebView，地址取 "webUrl"（与 WebViewNoTitleActivity 相同的键）。
 * The drawer's 数据分析 entry passes no address, so nothing is loaded then.
 */
public class WebviewActivity extends BaseActivity {

    private TextView textBack;
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews() {
        textBack = findView(R.id.webview_text_back);
        webView = findView(R.id.webview_web);
    }

    @Override
    public void initListener() {
        textBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // JavaScript and DOM storage are switched on, and a plain WebViewClient is set before
        // anything loads. As a result, links followed inside the page open in this WebView and are
        // not handed to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String loadUrl = getIntent().getStringExtra("webUrl");
        if (!TextUtils.isEmpty(loadUrl)) {
            webView.loadUrl(loadUrl);
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.webview_text_back:
                finish();
                break;
        }
    }
}
