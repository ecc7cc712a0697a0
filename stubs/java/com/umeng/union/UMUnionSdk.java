// Stand-in for the Umeng ad union SDK, which can't be had: init succeeds plainly, and every splash
// load answers no fill through onFailure, posted on the main thread.
package com.umeng.union;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.union.api.UMUnionApi;

public final class UMUnionSdk {
    private UMUnionSdk() {
    }

    public static void init(Context context) {
    }

    public static void loadSplashAd(Object adConfig, UMUnionApi.AdLoadListener<UMSplashAD> listener, int timeoutMillis) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(UMUnionApi.AdType.SPLASH, "no fill"));
    }
}
