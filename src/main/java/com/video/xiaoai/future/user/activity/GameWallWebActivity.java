/*
 * Reuses the sign-in web page with a different address. Only getUrl is overridden, so the WebView
 * setup, JavaScript and the empty-address toast all come from SignInWebActivity.
 */
package com.video.xiaoai.future.user.activity;

import android.app.Activity;
import android.content.Intent;

import com.video.xiaoai.AppConfig;

/**
 * The integral wall (积分墙): the server's integral wall address (app init) in a WebView; source
 * names where it was opened from.
 */
public class GameWallWebActivity extends SignInWebActivity {

    public static void statrt(Activity activity, String source) {
        activity.startActivity(new Intent(activity, GameWallWebActivity.class).putExtra("source", source));
    }

    /**
     * The parent's initData calls this, so the page loads AppConfig.integralWallUrl in place of
     * the sign table. An empty value gives the same toast.
     */
    @Override
    protected String getUrl() {
        return AppConfig.integralWallUrl;
    }
}
