/*
 * Looks up the framework's status bar dimension by its resource name.
 */
package com.ls.library.util;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtil {

    /** The system status bar height in px, 0 when the system names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, which is why the id > 0 check is
        // needed.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
