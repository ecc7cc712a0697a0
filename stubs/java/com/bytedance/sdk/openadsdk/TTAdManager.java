// Stand-in for the Pangle (CSJ) ad SDK, which can't be had: its loaders answer every splash and
// rewarded-video load with no fill, through the listener's error callback posted on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdManager {
    static final int NO_FILL = 20001;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        return new TTAdNative() {
            @Override
            public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
                main.post(() -> listener.onError(NO_FILL, "no fill: " + slot.getCodeId()));
            }

            @Override
            public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
                main.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_FILL, "no fill: " + slot.getCodeId())));
            }
        };
    }
}
