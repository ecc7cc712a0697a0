/*
 * Handles CSJ splash display events through the load listener's CSJInitCallback. Showing reveals
 * the bottom view and reports success to the helper, clicks are recorded, and any close type ends
 * the splash through timerOut.
 */
package com.video.xiaoai.utils.ad;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.ls.library.log.LogUtil;

class CSJSplashShowListener implements CSJSplashAd.SplashAdListener {
    final CSJSplashLoadListener loadListener;
    CSJSplashShowListener(CSJSplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        LogUtil.d("打印穿山甲回调onSplashAdShow");
        // Success is reported only when the ad is shown, not when it is rendered.
        loadListener.callback.owner.showAdBomTextView(loadListener.callback.activity, loadListener.callback.view);
        loadListener.callback.helper.showSucceed(loadListener.callback.all, loadListener.callback.list);

        loadListener.callback.owner.adStatistics(loadListener.callback.activity, loadListener.adName, ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ADType.CSJ, loadListener.adPosId);
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        LogUtil.d("打印穿山甲回调onSplashAdClick");
        loadListener.callback.owner.adStatistics(loadListener.callback.activity, loadListener.adName, ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ADType.CSJ, loadListener.adPosId);
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closetype) {
        LogUtil.d("打印穿山甲回调onSplashAdClose");
        // closetype is ignored; skipping and finishing both end the splash the same way.
        loadListener.callback.helper.timerOut();
    }
}
