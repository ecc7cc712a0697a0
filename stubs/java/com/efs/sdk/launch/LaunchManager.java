// Stand-in for the Umeng APM (efs) SDK, which can't be had: launch page traces do nothing.
package com.efs.sdk.launch;

import android.content.Context;

public final class LaunchManager {
    private LaunchManager() {
    }

    public static void onTracePage(Context context, String page, boolean isStart) {
    }
}
