/*
 * Looks up resource ids of type "id" by name in the app's own package. It caches the Resources and
 * the package name from the first Context passed in.
 */
package com.video.xiaoai.utils;

import android.content.Context;
import android.content.res.Resources;

public class InvokeUtils {
    private static Resources mResources;

    /**
     * Returns 0 when no id resource has this name, as Resources.getIdentifier does.
     */
    public static int getIdentifier(Context context, String key) {
        return getIdentifier(context, key, "id");
    }

    private static String mPackageName;

    private static String getPackageName(Context context) {
        // Cached for the life of the process, so later contexts are ignored.
        if (mPackageName == null) {
            mPackageName = context.getPackageName();
        }
        return mPackageName;
    }

    private static int getIdentifier(Context context, String key, String name) {

        if (mResources == null) {
            mResources = context.getResources();
        }
        return mResources.getIdentifier(key, name, getPackageName(context));
    }
}
