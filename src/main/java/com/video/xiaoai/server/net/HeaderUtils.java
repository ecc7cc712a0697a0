/*
 * Reads one stored int flag from PreferenceHelper; any value other than 1, including the default 0
 * when nothing was stored, counts as not granted.
 */
package com.video.xiaoai.server.net;

import android.content.Context;

import com.video.xiaoai.utils.PreferenceHelper;

/**
 * Request-side flags of the app. getIsMainPermission tells whether the location permission of the
 * weather page was granted: the weather page stores "main_permission" 1 when it was.
 */
public class HeaderUtils {
    public static boolean getIsMainPermission(Context context) {
        return PreferenceHelper.ins().getIntShareData("main_permission", 0) == 1;
    }
}
