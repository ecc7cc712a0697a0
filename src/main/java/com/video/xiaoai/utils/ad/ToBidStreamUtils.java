/*
 * Shows one ToBid native feed ad per call. The load listener takes the first ad of the result,
 * sets its interaction listener and renders it. A rendered view replaces the group's contents at
 * the size set by setParams. Exposure reports success to the helper; a load error, an empty result
 * or a render error each pass the entry and remaining list to the helper so the next entry can be
 * tried.
 */
package com.video.xiaoai.utils.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ls.library.log.LogUtil;
import com.video.xiaoai.server.entry.NewAdSubstituteAll;
import com.video.xiaoai.utils.ADRecursionCallHelper;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * ToBid 信息流广告: requests one native ad for the entry's code id and shows it in the group, sized
 * by setParams (0 fills the width and wraps the height). Exposure reports success to the helper; a
 * load or render failure fails the entry over.
 */
public class ToBidStreamUtils {
    /**
     * Shared by all instances and kept until the next setParams call.
     */
    private static int width, height;

    public static void setParams(int w, int h) {
        width = w;
        height = h;
    }

    public void LoadKPAd(ViewGroup group, NewAdSubstituteAll entry, ArrayList<NewAdSubstituteAll> list, Context context,
                         ADRecursionCallHelper helper, boolean isHost, boolean isFull) {
        WMNativeAd ad = new WMNativeAd(context, new WMNativeAdRequest(entry.getCode_id(), "", null));
        ad.loadAd(new WMNativeAd.NativeAdLoadListener() {
            @Override
            public void onError(WindMillError error, String placementId) {
                LogUtil.d("logADs----ToBid流广告失败原因：" + error.getMessage());
                helper.showError(error.getErrorCode() + "", error.getMessage(), entry, list);
            }

            @Override
            public void onFeedAdLoad(String placementId) {
                // The ads are read from the ad object after the load callback; the callback itself
                // carries only the placement id.
                List<WMNativeAdData> datas = ad.getNativeADDataList();
                if (datas == null || datas.isEmpty()) {
                    // An empty load is reported as an error with code "400" so the waterfall goes
                    // on.
                    helper.showError("400", "广告为空", entry, list);
                    return;
                }
                // Only the first ad is used; any others in the list are ignored.
                WMNativeAdData data = datas.get(0);
                data.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
                    @Override
                    public void onADExposed(AdInfo adInfo) {
                        // Success is counted on exposure, after the render callback has placed the
                        // view.
                        helper.showSucceed(entry, list);
                    }

                    @Override
                    public void onADClicked(AdInfo adInfo) {
                    }

                    @Override
                    public void onADRenderSuccess(AdInfo adInfo, View view, float w, float h) {
                        group.removeAllViews();
                        // A size of zero or less means MATCH_PARENT width and WRAP_CONTENT height;
                        // setParams(0, 0) fills the width and lets the ad set its height.
                        group.addView(view, new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    @Override
                    public void onADError(AdInfo adInfo, WindMillError error) {
                        helper.showError(error.getErrorCode() + "", error.getMessage(), entry, list);
                    }
                });
                // The render results come back through the listener set above, which is why it is
                // set first.
                data.render();
            }
        });
    }
}
