// Stand-in for the ToBid (Sigmob WindMill) ad SDK, which can't be had: every native ad load
// answers no fill through onError, posted on the main thread, and no ad data is ever held.
package com.windmill.sdk.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {
    static final int NO_FILL = 200000;
    private final WMNativeAdRequest request;

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new WindMillError(NO_FILL, "no fill: " + request.getPlacementId()), request.getPlacementId()));
    }

    /**
     * A new empty list on every call; the SDK lists the ads a successful load brought.
     */
    public List<WMNativeAdData> getNativeADDataList() {
        return new ArrayList<>();
    }

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }
}
