/*
 * Converts between dp and px using the display's density factor.
 */
package com.ls.library.util;

import android.content.Context;

/**
 * dp and px by the screen density.
 */
public class DensityUtil {

    public static int dip2px(Context context, double dp) {
        // Adds 0.5 before truncating so the result is rounded: 10 dp at density 2.75 gives 27.5 +
        // 0.5, which is 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /** px to dp. */
    public static float px2dip(Context context, double px) {
        return (float) (px / context.getResources().getDisplayMetrics().density);
    }
}
