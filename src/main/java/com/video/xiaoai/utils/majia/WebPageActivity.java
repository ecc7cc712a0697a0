/*
 * Shows a page in a WebView, with the title, the URL and an optional text zoom passed as intent
 * extras by the static starters. initWebView reads the extras, wires the two back buttons, picks a
 * page-cleanup script by matching keywords in the URL, then configures the WebView and loads the
 * URL. MyWebViewClient shares js_load and mJumpPage with the activity. It runs the cleanup script
 * a second after each page finishes, and it counts followed links so the back button can step back
 * through history and hide the close button once back at the start.
 */
package com.video.xiaoai.utils.majia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ls.library.log.LogUtil;
import com.video.xiaoai.R;
import com.video.xiaoai.future.video.activity.BrowserJsInjector;
import com.video.xiaoai.utils.ToastUtil;

public class WebPageActivity extends AppCompatActivity {
    private WebView my_web;
    private TextView titleView;
    /**
     * Exits at once whatever the history. It is shown only after at least one followed link.
     */
    private View ib_back_close;
    /**
     * Start URL from the intent. It is also passed to the injector for the landscape back script.
     */
    private String url = "";
    private String textZoom = "";
    private String title = "";
    /**
     * 浏览器JS 注入
     */
    private BrowserJsInjector mBrowserJsInject;
    /**
     * Number of http or file links followed inside the WebView. It is raised in
     * shouldOverrideUrlLoading and lowered by the back button, and the close button hides when it
     * reaches zero.
     */
    private int mJumpPage = 0;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // textZoom is null when the three-argument starter was used, which leads to the default
        // zoom below.
        url = getIntent().getStringExtra("url");
        textZoom = getIntent().getStringExtra("textZoom");
        title = getIntent().getStringExtra("title");
        my_web = (WebView) findViewById(R.id.my_web);
        titleView = (TextView) findViewById(R.id.title);
        ib_back_close = findViewById(R.id.ib_back_close);
        // Concatenation turns a null title into the text "null" instead of throwing.
        titleView.setText("" + title);

        ib_back_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    finish();
                }
            }
        });

        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back in WebView history while any exists, and otherwise closes the
                // activity. For example, after two followed links mJumpPage is 2. One tap makes it
                // 1 and keeps the close button, and a second tap makes it 0 and hides it.
                if (my_web != null && my_web.canGoBack()) {
                    my_web.goBack();
                    mJumpPage--;
                    if (mJumpPage <= 0) {
                        ib_back_close.setVisibility(View.GONE);
                    }
                } else {
                    if (!isFinishing()) {
                        finish();
                    }
                }
            }
        });
        // Picks one cleanup script by substring match on the URL, checked in this order, so the
        // first matching branch wins. If none match, js_load stays empty and only the fixed script
        // in onPageFinished runs. Each script defines removeElement and detaches the first or the
        // indexed match of each listed class name.
        if (url.contains("iqiyi")) {
            // The try block swallows the error raised when a class name has no match, so the later
            // removals still run.
            js_load = "javascript:function removeElement(_element){\n" +
                    "  try{\n" +
                    "        var _parentElement = _element.parentNode;\n" +
                    "         if(_parentElement){\n" +
                    "                _parentElement.removeChild(_element);\n" +
                    "         }\n" +
                    "    }catch(error){\n" +
                    "        console.log(error.name + \"：\" + error.message )\n" +
                    "    }\n" +
                    "}\n" +
                    "removeElement(document.getElementsByClassName('m-iqyGuide-layer')[0]);\n" +
                    "removeElement(document.getElementsByClassName('m-iqylink-guide')[0]);\n" +
                    "removeElement(document.getElementsByClassName('video-action-btn')[1]);\n" +
                    "removeElement(document.getElementsByClassName('video-action-btn')[0]);\n" +
                    "removeElement(document.getElementsByClassName('iqyGuide-item')[0]);\n" +
                    "removeElement(document.getElementsByClassName('toolBar-item')[1]);\n" +
                    "removeElement(document.getElementsByClassName('toolBar-item')[0]);\n";
        } else if (url.contains("mgtv") || url.contains("imgotv")) {
            js_load = "javascript:function removeElement(_element){\n" +
                    "         var _parentElement = _element.parentNode;\n" +
                    "         if(_parentElement){\n" +
                    "                _parentElement.removeChild(_element);\n" +
                    "         }\n" +
                    "}\n" +
                    "removeElement(document.getElementsByClassName('mg-app-swip mg-app-swip-on')[0]);\n" +
                    "removeElement(document.getElementsByClassName('n-cache')[0]);\n" +
                    "removeElement(document.getElementsByClassName('video-area-bar')[0]);\n";
        } else if (url.contains("youku") || url.contains("youku")) {
            js_load = "javascript:function removeElement(_element){\n" +
                    "  try{\n" +
                    "        var _parentElement = _element.parentNode;\n" +
                    "         if(_parentElement){\n" +
                    "                _parentElement.removeChild(_element);\n" +
                    "         }\n" +
                    "    }catch(error){\n" +
                    "        console.log(error.name + \"：\" + error.message )\n" +
                    "    }\n" +
                    "};\n" +
                    "removeElement(document.getElementsByClassName('h5-detail-guide')[0]);\n" +
                    "removeElement(document.getElementsByClassName('h5-detail-vip-guide')[0]);\n" +
                    "removeElement(document.getElementsByClassName('brief-btm')[0]);\n" +
                    "removeElement(document.getElementsByClassName('x61-circle-animated')[0]);\n" +
                    "removeElement(document.getElementsByClassName('downloadApp')[0]);" +
                    "removeElement(document.getElementsByClassName('smartBannerBtn ')[0]);" +
                    "removeElement(document.getElementsByClassName('callEnd_box')[0]);";
        } else if (url.contains("qq") || url.contains("qq.com")) {
            // 腾讯视频
            js_load = "javascript:function removeElement(_element){\n" +
                    "  try{\n" +
                    "        var _parentElement = _element.parentNode;\n" +
                    "         if(_parentElement){\n" +
                    "                _parentElement.removeChild(_element);\n" +
                    "         }\n" +
                    "    }catch(error){\n" +
                    "    }\n" +
                    "};\n" +
                    "removeElement(document.getElementsByClassName('at-app-banner__layer')[0]);\n" +
                    "removeElement(document.getElementsByClassName('at-app-banner__content')[0]);\n" +
                    "removeElement(document.getElementsByClassName('at-app-banner__main-btn')[0]);\n" +
                    "removeElement(document.getElementsByClassName('btn_user_hd js_open_app')[0]);\n" +
                    "removeElement(document.getElementsByClassName('mod_source')[0]);\n" +
                    "removeElement(document.getElementsByClassName('video_function_new')[0]);\n" +
                    "removeElement(document.getElementsByClassName('tvp_app_btn')[0]);" +
                    "removeElement(document.getElementsByClassName('player-mask__small-tips')[0]);" +
                    "removeElement(document.getElementsByClassName('player_mask')[0]);";

        }

        // JavaScript must be on for every javascript: URL loaded later in this class.
        WebSettings settings = my_web.getSettings();
        my_web.setWebViewClient(new MyWebViewClient());
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setSupportZoom(true);
        // A non-empty value is read as a percentage, so "120" gives 120. An unparsable value is
        // ignored and leaves the WebView's zoom unchanged, while a missing one sets 100.
        if (!TextUtils.isEmpty(textZoom)) {
            try {
                settings.setTextZoom(Integer.parseInt(textZoom));
            } catch (Exception e) {
            }
        } else {
            settings.setTextZoom(100);
        }
        my_web.loadUrl(url);
    }

    /**
     * Field initializers run at construction, before onCreate, so this empty default never
     * overwrites the script chosen in initWebView.
     */
    String js_load = "";

    /**
     * An empty or null URL shows a toast and launches nothing, so activities started through these
     * helpers always carry a URL.
     */
    public static void startVideoWebView(Context context, String title, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showCenterToast("播放失败，没有该剧片源");
            return;
        }
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Same as above, and also passes textZoom, which initWebView parses as a percentage string.
     */
    public static void startVideoWebView(Context context, String title, String url, String textZoom) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showCenterToast("播放失败，没有该剧片源");
            return;
        }
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("textZoom", textZoom);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page_aaa);
        // Created before initWebView, so onKeyDown always has an injector once the view exists.
        mBrowserJsInject = new BrowserJsInjector();
        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key in portrait gets the default handling. In landscape it runs the injector's
        // back-press script for the start URL and returns false without calling super, so the
        // default handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                return super.onKeyDown(keyCode, event);
            } else {
                my_web.loadUrl(mBrowserJsInject.getBackPressedJs(url));
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!TextUtils.isEmpty(js_load)) {
                // Posts the cleanup from the UI thread with a 1000 ms delay, so it runs after the
                // fixed script below has already been sent.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        my_web.loadUrl(js_load);
                    }
                }, 1 * 1000);
                LogUtil.d("打印执行标准" + js_load);
            }
            // Sent on every finished page, whatever the URL, to detach the first mod_game_rec
            // element.
            my_web.loadUrl("javascript:var _element = document.getElementsByClassName('mod_game_rec')[0];\n" +
                    "var _parentElement = _element.parentNode;\n" +
                    "if (_parentElement) {\n" +
                    "    _parentElement.removeChild(_element);\n" +
                    "}");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.d("打印跳转" + url);
            // http, https and file links are left to the WebView to load. Each one counts as one
            // back step and shows the close button.
            if (url.startsWith("http") || url.startsWith("file") || url.startsWith("https")) {
                mJumpPage++;
                ib_back_close.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                // Any other scheme is blocked by returning true. When such a URL contains imgotv,
                // the cleanup script is run again after 1000 ms, because the blocked load finishes
                // no page of its own.
                if (url.contains("imgotv")) {
                    if (!TextUtils.isEmpty(js_load)) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                my_web.loadUrl(js_load);
                            }
                        }, 1 * 1000);
                        LogUtil.d("打印执行标准" + js_load);
                    }
                }

                return true;
            }
        }
    }

}
