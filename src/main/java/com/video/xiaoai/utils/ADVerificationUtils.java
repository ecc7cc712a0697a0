/*
 * Returns true only when ChannelConfig.vfuStatus is 1, whatever context is passed.
 */
package com.video.xiaoai.utils;

import android.content.Context;

import com.video.xiaoai.ChannelConfig;

public class ADVerificationUtils {
    public static boolean getIsVFUStarts(Context context) {
        return ChannelConfig.vfuStatus == 1;
    }
}
