// Stand-in for the ToBid (Sigmob WindMill) ad SDK, which can't be had: the SDK switches are kept and
// startWithAppId succeeds plainly (onInitSuccess, posted on the main thread).
package com.windmill.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WindMillAd {
    private static final WindMillAd SHARED = new WindMillAd();
    private boolean adult;
    private boolean personalizedAdvertisingOn;
    private boolean debugEnable;

    public static WindMillAd sharedAds() {
        return SHARED;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        personalizedAdvertisingOn = on;
    }

    public void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public void startWithAppId(Context context, String appId, WMAdConfig config, WindMillAdInitListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitSuccess);
    }

    public interface WindMillAdInitListener {
        void onInitSuccess();

        void onInitFailed(int code, String message);
    }
}
