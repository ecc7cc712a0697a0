/*
 * Forwards events to Umeng's MobclickAgent. The form without parameters sends an empty map, so
 * both forms use the same attribute-map call.
 */
package com.video.xiaoai.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Sends an analytics event, with or without its parameters.
 */
public class UMUpLog {
    public static void upLog(Context context, String event) {
        MobclickAgent.onEvent(context, event, new HashMap<>());
    }

    public static void upLog(Context context, String event, HashMap<String, String> params) {
        MobclickAgent.onEvent(context, event, params);
    }
}
