/*
 * Shows one ToBid banner per call: a new WMBannerView is made, its listener is set, and then
 * loading starts. Once loaded, the banner replaces whatever the group held. Once shown, the helper
 * hears of success along with the remaining entries. A load error passes the entry and list to the
 * helper to fail over, and closing clears the group.
 */
package com.video.xiaoai.utils.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.ls.library.log.LogUtil;
import com.video.xiaoai.server.entry.NewAdSubstituteAll;
import com.video.xiaoai.utils.ADRecursionCallHelper;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayList;

/**
 * ToBid banner广告: requests a banner for the entry's code id and shows it in the group, sized by
 * setParams (0 fills the width and wraps the height). Showing reports success to the helper; a
 * load failure fails the entry over; closing removes it.
 */
public class ToBidStreamBannerUtils {
    /**
     * Static, so one size applies to every banner of every instance until setParams changes it.
     */
    private static int width, height;

    /**
     * The values go straight into LayoutParams; 0 or less means MATCH_PARENT width or WRAP_CONTENT
     * height, so setParams(0, 300) gives full width and 300 high.
     */
    public static void setParams(int w, int h) {
        width = w;
        height = h;
    }

    public void LoadKPAd(ViewGroup group, NewAdSubstituteAll entry, ArrayList<NewAdSubstituteAll> list, Context context,
                         ADRecursionCallHelper helper, boolean isHost, boolean isFull) {
        WMBannerView bannerView = new WMBannerView(context);
        bannerView.setAdListener(new WMBannerAdListener() {
            @Override
            public void onAdLoadSuccess(String placementId) {
                // Cleared first so an earlier view in the same container is replaced, not stacked.
                group.removeAllViews();
                group.addView(bannerView, new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                        height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            @Override
            public void onAdLoadError(WindMillError error, String placementId) {
                LogUtil.d("logADs----ToBid banner广告失败原因：" + error.getMessage());
                helper.showError(error.getErrorCode() + "", error.getMessage(), entry, list);
            }

            @Override
            public void onAdShown(AdInfo adInfo) {
                // Success is counted when the banner shows, not when it loads, so a banner that
                // loads but never shows does not end the waterfall.
                helper.showSucceed(entry, list);
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                group.removeAllViews();
            }
        });
        // The listener is set before loadAd so that no callback is missed.
        bannerView.loadAd(new WMBannerAdRequest(entry.getCode_id(), "", null));
    }
}
