/*
 * Shows a payment page in a WebView: the URL and pay code arrive as intent extras, and H5Pay loads
 * code 12 plainly and code 21 with a Referer header. MyWebViewClent hands weixin, alipays, mailto
 * and tel links to outside apps, loads other links in the same view and cancels on SSL errors.
 * When the activity comes back after being stopped, for example from a payment app, it finishes
 * itself, and its onDestroy sends event 4370, which makes PayActionActivity check the order
 * status.
 */
package com.video.xiaoai.pay.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ls.library.event.core.EventCenter;
import com.video.xiaoai.R;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PayH5Activity extends BaseActivity {

    private WebView pay_webview;

    /**
     * Set in initView from the pay_type extra, defaulting to 12 when the extra is absent.
     */
    int pay_type;


    boolean isNoCallBackPay = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_payh5_aaa;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    public void initData() {


        String params = getIntent().getStringExtra("pay_h5_url");


        // A missing or empty URL shows a toast and leaves the WebView blank.
        if(!TextUtils.isEmpty(params)){

            H5Pay(params,pay_type);

        }else {

            ToastUtil.showCenterToast("支付参数错误");
        }
    }

    @Override
    public void initView() {

        // initData passes this field to H5Pay, so it has to be set before initData runs.
        pay_type = getIntent().getIntExtra("pay_type",12);


        initWebView();

    }

    @Override
    public void onClick(View v) {

    }

    private void initWebView() {

        WebView mAliWebView = findViewById(R.id.wv_pay);

        pay_webview = mAliWebView;

        // The pay page needs JavaScript; the zoom and overview settings fit wide pages to the
        // screen.
        mAliWebView.getSettings().setJavaScriptEnabled(true);
        mAliWebView.getSettings().setSupportZoom(true);
        mAliWebView.getSettings().setBuiltInZoomControls(true);
        mAliWebView.getSettings().setUseWideViewPort(true);
        mAliWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mAliWebView.getSettings().setLoadWithOverviewMode(true);
        // Layer type by SDK level: Lollipop and later use hardware plus mixed content, KitKat uses
        // hardware, and Honeycomb up to KitKat uses software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mAliWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            mAliWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAliWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mAliWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }


        if (Build.VERSION.SDK_INT >= 21) {
            mAliWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Routes link, SSL and error handling through MyWebViewClent.
        mAliWebView.setWebViewClient(new MyWebViewClent());



        // Returning false leaves every key, including back, to the default handling.
        mAliWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                return false;
            }
        });

    }


    public class MyWebViewClent extends WebViewClient {


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            // Shown for any main-page load error.
            Toast.makeText(getApplicationContext(), "Failed loading app!", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Refuses the page when the certificate check fails, so nothing loads over a bad
            // connection.
            handler.cancel(); // 证书校验失败时中止加载
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            // Any URL not starting with "http" is handled here: blob, data and about URLs are
            // skipped, others are opened as ACTION_VIEW, and exceptions are swallowed.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                try {
                    if (url.startsWith("blob:") || url.startsWith("data") || url.startsWith("about:")) {
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((url)));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
                // Returning null lets the WebView load the request as usual.
                return null;
            }
            return super.shouldInterceptRequest(view, url);

        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // These four schemes go to an outside app; if no app can take them, the exception is
            // caught and a toast is shown.
            if (url.startsWith("weixin://") || url.startsWith("alipays://") ||
                    url.startsWith("mailto://") || url.startsWith("tel://")) {

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showCenterToast("没有安装该应用");
                }
            } else {
                // Any other URL stays in this WebView.
                view.loadUrl(url);
            }

            // True tells the WebView that this method has handled the navigation.
            return true;
        }
    }

    /**
     * Code 12 loads the URL as is, code 21 adds a Referer header, and any other code loads
     * nothing.
     */
    private void H5Pay(String h5_pay_url,int pay_type){


        if (pay_type == 12) {
            pay_webview.loadUrl(h5_pay_url);

        } else if (pay_type == 21) {


            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer", "http://paycenter-test.example");

            pay_webview.loadUrl(h5_pay_url, extraHeaders);
            pay_webview.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {


                    return false;
                }
            });


        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();




        // Sent on every destroy, whether or not the page loaded, and it starts the order check in
        // PayActionActivity.
        EventCenter.getInstance().sendMessage(4370, 0, 0,null);






    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back after being stopped closes the page, which runs onDestroy and its 4370 and
        // returns to PayActionActivity.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
