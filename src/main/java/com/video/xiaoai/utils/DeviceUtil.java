/*
 * Reads the install channel from the app's manifest meta-data and falls back to def when it is
 * missing, empty or cannot be read.
 */
package com.video.xiaoai.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The install channel (manifest meta-data UMENG_CHANNEL).
 */
public class DeviceUtil {
    public static String getChannelName(Context context, String def) {
        try {
            // GET_META_DATA is required here, or metaData would come back empty.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object channel = meta == null ? null : meta.get("UMENG_CHANNEL");
            // String.valueOf turns a numeric meta value such as 1001 into "1001"; an empty value
            // falls back to def, just like a missing one.
            if (channel != null && !String.valueOf(channel).isEmpty()) {
                return String.valueOf(channel);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return def;
    }
}
