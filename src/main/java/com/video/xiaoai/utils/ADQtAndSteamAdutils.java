/*
 * Loads stream and banner ads through bid-based loader classes for a given container. Every load
 * method follows the same steps. It records the container, context and ad type. It stops at once
 * when the stored "clean_AD" preference is true. Otherwise it lazily creates one loader and reuses
 * it on later calls, sets that loader class's static size, and passes the request and the
 * ADRecursionCallHelper to it. Any exception on the way is reported to the helper with code
 * "-900".
 */
package com.video.xiaoai.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.video.xiaoai.server.entry.NewAdSubstituteAll;
import com.video.xiaoai.utils.ad.ADData;
import com.video.xiaoai.utils.ad.KSADUtils;
import com.video.xiaoai.utils.ad.ToBidStreamBannerUtils;
import com.video.xiaoai.utils.ad.ToBidStreamUtils;

import java.util.ArrayList;

/**
 * 描述  ${聚合流广告}
 */
public class ADQtAndSteamAdutils   {

    /**
     * Holds the container from the most recent load or setAdIco call; each call overwrites it.
     */
    private ViewGroup rl_Ad_video;
    private Context mContext;


    private ToBidStreamUtils mToBidStreamUtils;//流广告
    private ToBidStreamBannerUtils mToBidStreamBannerUtils;//banner广告





    private KSADUtils kSADUtils; //快手流广告
    private String adType = "";

    /**
     * Unlike the other loaders, this one takes the ad type from its argument rather than from
     * vipAds, and passes isHost and is_full through to the loader.
     */
    public void loadQtAds(Context context, String AdType, NewAdSubstituteAll vipAds, ArrayList<NewAdSubstituteAll> vipAdsAll,
                          ADData adData, ADRecursionCallHelper adRecursionCallHelper,
                          FrameLayout rl_Ad_vod, boolean isHost, boolean is_full) {
        try {
            rl_Ad_video = rl_Ad_vod;
            mContext = context;
            adType = AdType;
            // When "clean_AD" is true, no request is made and showErrorEnd is called, which
            // uploads whatever results the helper has already recorded.
            boolean cleanAD = PreferenceHelper.ins().getBooleanShareData("clean_AD", false);
            if (cleanAD) {
                adRecursionCallHelper.showErrorEnd();
                return;
            }
            if (mToBidStreamUtils == null) {
                mToBidStreamUtils = new ToBidStreamUtils();
            }
            // setParams is static, so the size applies to the class as a whole; 0,0 here resets
            // any width and height left by the sized loadSteamAds overload.
            ToBidStreamUtils.setParams(0, 0);
            mToBidStreamUtils.LoadKPAd(rl_Ad_vod, vipAds, vipAdsAll, context, adRecursionCallHelper, isHost, is_full);
        } catch (Exception e) {
            // Any exception thrown in this block, including one from inside the loader call, is
            // recorded against vipAds as a failure.
            adRecursionCallHelper.showError("-900", "请求异常", vipAds, vipAdsAll);
        }
    }

    public void loadSteamAds(Context context,
                          NewAdSubstituteAll vipAds, ArrayList<NewAdSubstituteAll> vipAdsAll,
                          ADRecursionCallHelper adRecursionCallHelper, ViewGroup rl_Ad_vod) {
        try {
            rl_Ad_video = rl_Ad_vod;
            mContext = context;
            // vipAds is read here, so a null vipAds throws inside the try and goes to the "-900"
            // branch.
            adType = vipAds.getAd_company_id();
            boolean cleanAD = PreferenceHelper.ins().getBooleanShareData("clean_AD", false);
            if (cleanAD) {
                adRecursionCallHelper.showErrorEnd();
                return;
            }
            if (mToBidStreamUtils == null) {
                mToBidStreamUtils = new ToBidStreamUtils();
            }
            ToBidStreamUtils.setParams(0, 0);
            mToBidStreamUtils.LoadKPAd(rl_Ad_vod, vipAds, vipAdsAll, context, adRecursionCallHelper, false, false);
        } catch (Exception e) {
            adRecursionCallHelper.showError("-900", "请求异常", vipAds, vipAdsAll);
        }
    }

    /**
     * Banner variant that uses a separate ToBidStreamBannerUtils instance, so its static size is
     * independent of the stream loader's size.
     */
    public void loadSteamBanerAds(Context context,
                             NewAdSubstituteAll vipAds, ArrayList<NewAdSubstituteAll> vipAdsAll,
                             ADRecursionCallHelper adRecursionCallHelper, ViewGroup rl_Ad_vod,int width,int height) {
        try {
            rl_Ad_video = rl_Ad_vod;
            mContext = context;
            adType = vipAds.getAd_company_id();
            boolean cleanAD = PreferenceHelper.ins().getBooleanShareData("clean_AD", false);
            if (cleanAD) {
                adRecursionCallHelper.showErrorEnd();
                return;
            }
            if (mToBidStreamBannerUtils == null) {
                mToBidStreamBannerUtils = new ToBidStreamBannerUtils();
            }
            // The width and height stay set on the banner class until another banner load changes
            // them.
            ToBidStreamBannerUtils.setParams(width, height);
            mToBidStreamBannerUtils.LoadKPAd(rl_Ad_vod, vipAds, vipAdsAll, context, adRecursionCallHelper, false, false);
        } catch (Exception e) {
            adRecursionCallHelper.showError("-900", "请求异常", vipAds, vipAdsAll);
        }
    }

    public void close() {
    }



    public void setAdIco() {


    }

    /**
     * Only replaces the stored container; nothing is loaded or shown.
     */
    public void setAdIco(ViewGroup rl_Ad_vod, String ads) {
        try {
            rl_Ad_video = rl_Ad_vod;
        } catch (Exception e) {

        }
    }

    /**
     * Works like the four-argument loadSteamAds, except that it applies the given width and height
     * instead of 0,0 before loading.
     */
    public void loadSteamAds(Context context,
                             NewAdSubstituteAll vipAds, ArrayList<NewAdSubstituteAll> vipAdsAll,
                             ADRecursionCallHelper adRecursionCallHelper, ViewGroup rl_Ad_vod,int width,int height) {
        try {
            rl_Ad_video = rl_Ad_vod;
            mContext = context;
            adType = vipAds.getAd_company_id();
            boolean cleanAD = PreferenceHelper.ins().getBooleanShareData("clean_AD", false);
            if (cleanAD) {
                adRecursionCallHelper.showErrorEnd();
                return;
            }
            if (mToBidStreamUtils == null) {
                mToBidStreamUtils = new ToBidStreamUtils();
            }
            ToBidStreamUtils.setParams(width, height);
            mToBidStreamUtils.LoadKPAd(rl_Ad_vod, vipAds, vipAdsAll, context, adRecursionCallHelper, false, false);
        } catch (Exception e) {
            adRecursionCallHelper.showError("-900", "请求异常", vipAds, vipAdsAll);
        }
    }
}
