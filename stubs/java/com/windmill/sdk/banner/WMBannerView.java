// Stand-in for the ToBid (Sigmob WindMill) ad SDK, which can't be had: every banner load answers
// no fill through onAdLoadError, posted on the main thread; the view stays empty.
package com.windmill.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.windmill.sdk.WindMillError;

public class WMBannerView extends FrameLayout {
    static final int NO_FILL = 200000;
    private WMBannerAdListener listener;

    public WMBannerView(Context context) {
        super(context);
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WMBannerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadError(new WindMillError(NO_FILL, "no fill: " + request.getPlacementId()), request.getPlacementId());
            }
        });
    }
}
