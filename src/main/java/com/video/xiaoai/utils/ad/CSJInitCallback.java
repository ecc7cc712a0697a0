/*
 * Carries on a splash waterfall after the CSJ SDK start reports back. On success it records the
 * request statistic, makes sure the owner's ad loader exists, builds a slot the size of the screen
 * and asks for a splash with a 3500 ms timeout. The answer goes to CSJSplashLoadListener, which
 * gets this callback so it reaches the same state. On failure the entry goes to the helper as an
 * error, which moves the waterfall on.
 */
package com.video.xiaoai.utils.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ls.library.log.LogUtil;
import com.video.xiaoai.server.entry.NewAdSubstituteAll;
import com.video.xiaoai.utils.ADRecursionCallHelper;

import java.util.ArrayList;

/**
 * CSJ start result for one splash entry: on success the splash is requested for the entry's code
 * id (CSJSplashLoadListener handles the answer); a failed start fails the entry over.
 */
class CSJInitCallback implements TTAdSdk.Callback {
    /**
     * These fields are visible within the package so that CSJSplashLoadListener can read the
     * owner, activity, container, helper and remaining list.
     */
    final ADSplashUtils owner;
    final NewAdSubstituteAll all;
    final Activity activity;
    final ViewGroup group;
    final ADRecursionCallHelper helper;
    final ArrayList<NewAdSubstituteAll> list;
    final TextView view;
    final ImageView icon;

    CSJInitCallback(ADSplashUtils owner, NewAdSubstituteAll all, Activity activity, ViewGroup group, ADRecursionCallHelper helper,
                    ArrayList<NewAdSubstituteAll> list, TextView view, ImageView icon) {
        this.owner = owner;
        this.all = all;
        this.activity = activity;
        this.group = group;
        this.helper = helper;
        this.list = list;
        this.view = view;
        this.icon = icon;
    }

    @Override
    public void success() {
        owner.adStatistics(activity, "adSplash", ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ADType.CSJ, all.getCode_id());
        // init creates the loader only when it is missing, so repeated starts reuse one
        // TTAdNative.
        owner.init(activity);
        owner.mTTAdNative = owner.adNative;
        owner.adSlot = new AdSlot.Builder()
                .setCodeId(all.getCode_id())
                .setImageAcceptedSize(activity.getResources().getDisplayMetrics().widthPixels,
                        activity.getResources().getDisplayMetrics().heightPixels)
                .build();
        // The last argument is the load timeout in milliseconds.
        owner.mTTAdNative.loadSplashAd(owner.adSlot, new CSJSplashLoadListener(this, "adSplash", all.getCode_id()), 3500);
    }

    @Override
    public void fail(int code, String msg) {
        LogUtil.d("logADs----穿山甲初始化失败：" + code + "--" + msg);
        // The code is turned into text to match the helper's string error codes.
        helper.showError("" + code, msg, all, list);
    }
}
