// Stand-in for the ToBid (Sigmob WindMill) ad SDK, which can't be had: every splash load answers no
// fill through onSplashAdFailToLoad, posted on the main thread.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;

public class WMSplashAd {
    static final int NO_FILL = 200000;
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAdAndShow(ViewGroup container) {
        String id = request.getPlacementId();
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashAdFailToLoad(new WindMillError(NO_FILL, "no fill: " + id), id));
    }
}
