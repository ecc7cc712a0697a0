/*
 * Keeps a context and builds a WMCustomController that overrides nothing, so every setting keeps
 * the SDK class's own defaults.
 */
package com.video.xiaoai.utils;

import android.content.Context;

import com.windmill.sdk.WMCustomController;

/**
 * 广告合规类: the privacy controller SplashActivity hands to the ToBid SDK at start.
 */
public class ADCustomUtils {
    private final Context context;

    public ADCustomUtils(Context context) {
        this.context = context;
    }

    public WMCustomController getSigmobCutom() {
        return new WMCustomController() {
        };
    }
}
