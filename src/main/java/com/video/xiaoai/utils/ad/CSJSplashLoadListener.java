/*
 * Receives CSJ splash load and render results and reaches the activity, helper, group and list
 * through the CSJInitCallback it was built with; statistics are reported through callback.owner.
 * Load failures and render failures go to helper.showError, so the chain tries the next entry. A
 * successful render installs a CSJSplashShowListener and puts the splash view into the group.
 */
package com.video.xiaoai.utils.ad;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.ls.library.log.LogUtil;

class CSJSplashLoadListener implements TTAdNative.CSJSplashAdListener {

    final String adName;
    final String adPosId;
    final CSJInitCallback callback;


    CSJSplashLoadListener(CSJInitCallback callback, String adName, String adPosId) {
        this.callback = callback;
        this.adName = adName;
        this.adPosId = adPosId;
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        LogUtil.d("打印穿山甲回调onSplashLoadFail");
        LogUtil.d("logADs----穿山甲广告失败原因：" + error.getMsg());
        callback.owner.adStatistics(callback.activity, adName, ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.CSJ, adPosId, error.getCode() + "_" + error.getMsg());
        callback.helper.showError("" + error.getCode(), error.getMsg(), callback.all, callback.list);
        LogUtil.d("splashad:onError" + error.getCode() + "--" + error.getMsg());
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd splashAd) {
        LogUtil.d("打印穿山甲回调onSplashLoadSuccess");
        // Load success only records statistics; the view is added once rendering succeeds.
        callback.owner.adStatistics(callback.activity, adName, ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ADType.CSJ, adPosId);
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        LogUtil.d("打印穿山甲回调onSplashRenderFail");
        // Every render failure is recorded as "timeout_timeout" and reported as code "502",
        // whatever the actual error says.
        callback.owner.adStatistics(callback.activity, adName, ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.CSJ, adPosId, "timeout_timeout");
        callback.helper.showError("502", "加载超时", callback.all, callback.list);
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        LogUtil.d("打印穿山甲回调onSplashRenderSuccess");
        if (csjSplashAd == null) {
            callback.helper.showError("400", "广告为空", callback.all, callback.list);
            return;
        }
        csjSplashAd.setSplashAdListener(new CSJSplashShowListener(this));
        // The group is cleared first, so the CSJ splash view is its only child.
        callback.group.removeAllViews();
        callback.group.addView(csjSplashAd.getSplashView());
    }
}
