// Stand-in for the ToBid (Sigmob WindMill) ad SDK, which can't be had: every interstitial load
// answers no fill through onInterstitialAdLoadError, posted on the main thread; isReady() is false,
// so show() answers onInterstitialAdPlayError.
package com.windmill.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;

import java.util.HashMap;

public class WMInterstitialAd {
    static final int NO_FILL = 200000;
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.getPlacementId();
        post(() -> listener.onInterstitialAdLoadError(new WindMillError(NO_FILL, "no fill: " + id), id));
    }

    /**
     * Always false here, so show always reports a play error; in the SDK it turns true once a load
     * has succeeded.
     */
    public boolean isReady() {
        return false;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        String id = request.getPlacementId();
        post(() -> listener.onInterstitialAdPlayError(new WindMillError(NO_FILL, "not ready: " + id), id));
    }

    private void post(Runnable event) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(event);
        }
    }
}
