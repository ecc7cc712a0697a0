/*
 * Keeps the lazily created CSJ TTAdNative shared by subclasses. Each ad step becomes an analytics
 * event through UMUpLog, carrying the state, the ad network and the placement id as parameters.
 */
package com.video.xiaoai.utils.ad;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.video.xiaoai.utils.UMUpLog;

import java.util.HashMap;

/**
 * Shared base of the ad helpers: the CSJ ad loader they request with, and the statistics event
 * each step of a request sends (adName is the ad place, e.g. AdConfig.AD_SPLASH).
 */
public class ADBaseUtils {
    protected TTAdNative adNative;

    public void init(Context context) {
        // Created once per helper; later init calls keep the first loader.
        if (adNative == null) {
            adNative = TTAdSdk.getAdManager().createAdNative(context);
        }
    }

    protected void adStatistics(Context context, String adName, ADStatisticsType statisticsType, ADType adType, String posId) {
        adStatistics(context, adName, statisticsType, adType, posId, null);
    }

    protected void adStatistics(Context context, String adName, ADStatisticsType statisticsType, ADType adType, String posId, String detail) {
        HashMap<String, String> map = new HashMap<>();
        map.put("state", statisticsType.name());
        map.put("ad_type", adType.name());
        // Concatenating with "" means the event always carries text, "null" when no id was given.
        map.put("pos_id", "" + posId);
        // The detail is added only when it has text, so plain steps send just three parameters.
        if (!TextUtils.isEmpty(detail)) {
            map.put("detail", detail);
        }
        UMUpLog.upLog(context, adName, map);
    }

    public enum ADType {
        CSJ, GDT, SIGMOB, UM, UBIX, HUAWEI, HI
    }

    public enum ADStatisticsType {
        ad_request, ad_request_success, ad_request_faild, ad_visiable_success, ad_visiable_faild, ad_click
    }
}
