/*
 * Loads a server-given address into the layout's WebView with JavaScript on. getUrl picks the
 * address, and subclasses override it to reuse this page for other addresses.
 */
package com.video.xiaoai.future.user.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import com.video.xiaoai.AppConfig;
import com.video.xiaoai.R;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.ToastUtil;

/**
 * The sign-in (签到) page: the server's sign table address (app init) in a WebView.
 */
public class SignInWebActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_plain_aaa;
    }

    /**
     * Read twice in initData, once to check and once to load. An override should return the same
     * value both times.
     */
    protected String getUrl() {
        return AppConfig.signTableUrl;
    }

    @Override
    public void initData() {
        WebView webView = findViewById(R.id.wv_web);
        // JavaScript is enabled before the load, so it also applies to the page being loaded.
        webView.getSettings().setJavaScriptEnabled(true);
        if (TextUtils.isEmpty(getUrl())) {
            // An empty address shows a toast and loads nothing, leaving the WebView blank.
            ToastUtil.showCenterToast("页面地址为空");
        } else {
            webView.loadUrl(getUrl());
        }
    }
}
