/*
 * Asks ScreenUtil for the status bar height with the context AppConfig supplies; nothing is
 * cached, so each call asks again.
 */
package com.video.xiaoai.region;

import com.ls.library.util.ScreenUtil;
import com.video.xiaoai.AppConfig;

/**
 * The system status bar's height in pixels (0 when the system names none).
 */
public class StatusBarUtils {
    public static int getStatusBarHeight() {
        return ScreenUtil.getStatusBarHeight(AppConfig.getContext());
    }
}
