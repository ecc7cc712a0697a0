// Stand-in for the ToBid (Sigmob WindMill) ad SDK, which can't be had: one loaded native ad.
package com.windmill.sdk.natives;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public interface WMNativeAdData {
    void setInteractionListener(NativeAdInteractionListener listener);

    void render();

    interface NativeAdInteractionListener {
        void onADExposed(AdInfo adInfo);

        void onADClicked(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, android.view.View view, float width, float height);

        void onADError(AdInfo adInfo, WindMillError error);
    }
}
