/*
 * Runs splash ads from a fallback list of providers, trying one entry at a time until one shows or
 * the list runs out. The public loadAdList(Activity, TvADEntry, ...) wraps the ADShowChanger in an
 * ADRecursionCallHelper and sets a deadline on the handler. It then calls the six-argument
 * loadAdList, which removes the head entry and passes it to a provider loader. Each provider
 * loader reports back through the helper: showSucceed on exposure, timerOut on close, and
 * showError on failure, which loads the next entry. The lazily created singleton holds state
 * shared by all loads: adType, splashAD, mWindSplashAD and mUMADisClick.
 */
package com.video.xiaoai.utils.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ls.library.log.LogUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.union.UMSplashAD;
import com.umeng.union.UMUnionSdk;
import com.umeng.union.api.UMUnionApi;
import com.video.xiaoai.ChannelConfig;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.server.api.API_AD;
import com.video.xiaoai.server.entry.NewAdSubstituteAll;
import com.video.xiaoai.server.entry.TvADEntry;
import com.video.xiaoai.utils.ADRecursionCallHelper;
import com.video.xiaoai.utils.ADShowChanger;
import com.video.xiaoai.utils.ADVerificationUtils;
import com.video.xiaoai.utils.DownloadConfirmHelper;
import com.video.xiaoai.utils.ToastUtil;
import com.video.xiaoai.utils.UMUpLog;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class ADSplashUtils extends ADBaseUtils {
    private static ADSplashUtils utils;
    private String ADTYPE = "0";
    private SplashAD splashAD;
    private Handler mHander = new Handler();

    /**
     * Creates the instance on the first call; every later caller gets the same object and so
     * shares its fields.
     */
    public static ADSplashUtils ins() {

        if (utils == null) {
            utils = new ADSplashUtils();
        }
        return utils;
    }

    private void HiLiangSplash(Activity activity, ViewGroup viewGroup, ADRecursionCallHelper helper, ArrayList<NewAdSubstituteAll> adlists, TextView ad_bom_text, NewAdSubstituteAll mdate, ImageView ad_icon) {
        ADType finalAdType = ADType.HI;
        String finalAdID = mdate.getCode_id();
        adStatistics(activity, "adSplash", ADStatisticsType.ad_request, finalAdType, finalAdID);
        API_AD.ins().fxAdUpload("HILIANG", 3, mdate.getCode_id(), null);
    }

    private void KSSplashAD(Activity activity, ViewGroup group, ADRecursionCallHelper helper, ArrayList<NewAdSubstituteAll> adlists, TextView ad_bom_text, NewAdSubstituteAll all, ImageView ad_icon) {
    }

    /**
     * 头条-开屏广告
     */

    TTAdNative mTTAdNative;
    AdSlot adSlot;

    /**
     * Hands the CSJ load to TTAdSdk.start, whose CSJInitCallback carries the activity, group,
     * helper, list and bottom views on to the CSJ listeners.
     */
    private void loadCSJSplashAD(Activity activity, ADRecursionCallHelper helper, ViewGroup group, ArrayList<NewAdSubstituteAll> adlists, TextView ad_bom_text, NewAdSubstituteAll all, ImageView ad_icon) {
        // When CSJ is switched off, the loader fails at once through helper.showError, so the
        // chain moves straight to the next entry without touching the SDK.
        if (AppConfig.csjDisabled) {
            helper.showError("-1", "初始化失败", all, adlists);
            LogUtil.d("logADs----穿山甲广告失败原因：设备或渠道不符合条件");
            return;
        }
        TTAdSdk.start(new CSJInitCallback(this, all, activity, group, helper, adlists, ad_bom_text, ad_icon));
    }

    private void loadFLSplashAD(Activity activity, ViewGroup viewGroup, ADShowChanger adShowChanger, ArrayList<String> adlists, TextView ad_bom_text, ImageView ad_icon) {
    }

    /**
     * sigmob-开屏广告加载
     */
    WMSplashAd mWindSplashAD;

    /**
     * Builds a sigmob request from the entry's code id and loads it straight into group.
     * Presenting reveals the bottom text and reports success, a load failure passes to the next
     * entry, and closing ends the splash through timerOut.
     */
    private void sigmob(Activity activity, ViewGroup group, ADRecursionCallHelper helper, ArrayList<NewAdSubstituteAll> adlists, TextView ad_bom_text, NewAdSubstituteAll newAdSubstituteAll, ImageView ad_icon) {

        ADType finalAdType = ADType.SIGMOB;
        String mAdId = newAdSubstituteAll.getCode_id();
        API_AD.ins().fxAdUpload("SIGMOB", 3, newAdSubstituteAll.getCode_id(), null);
        adStatistics(activity, "adSplash", ADStatisticsType.ad_request, finalAdType, mAdId);
        WMSplashAdRequest wmSplashAdRequest =
                new WMSplashAdRequest(mAdId, "", null);
        mWindSplashAD = new WMSplashAd(activity, wmSplashAdRequest, new WMSplashAdListener() {
            @Override
            public void onSplashAdSuccessPresent(AdInfo info) {
                showAdBomTextView(activity, ad_bom_text);
                helper.showSucceed(newAdSubstituteAll, adlists);
            }

            @Override
            public void onSplashAdSuccessLoad(String id) {
            }

            @Override
            public void onSplashAdFailToLoad(WindMillError error, String id) {
                // The numeric error code is turned into a string. The helper's showError override
                // then loads the next list entry.
                helper.showError(error.getErrorCode() + "", error.getMessage(), newAdSubstituteAll, adlists);
            }

            @Override
            public void onSplashAdClicked(AdInfo info) {
            }

            @Override
            public void onSplashClosed(AdInfo info, IWMSplashEyeAd splashEyeAd) {
                // Closing, whether skipped or finished, ends the splash by calling timerOut on the
                // helper.
                helper.timerOut();
            }

        });
        // Loading and showing happen in one call; the results arrive only through the listener
        // above.
        mWindSplashAD.loadAdAndShow(group);
    }

    /**
     * 友盟--开屏广告加载
     */

    private void UMplashAD(Activity mContext, ViewGroup viewGroup, ADRecursionCallHelper helper, ArrayList<NewAdSubstituteAll> adlists, TextView ad_bom_text, NewAdSubstituteAll mdata, ImageView ad_icon) {
        // The Umeng loader checks the code id, records the request, loads the splash, and sets its
        // event listener before showing it in viewGroup.
        ADType finalAdType = ADType.UM;
        // An empty or null code id fails with "404" before any statistics or upload are recorded.
        if (TextUtils.isEmpty(mdata.getCode_id())) {
            helper.showError("404", "广告ID为空", mdata, adlists);
            return;
        }
        String finalAdID = mdata.getCode_id();
        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request, finalAdType, finalAdID);
        API_AD.ins().fxAdUpload("UM", 3, mdata.getCode_id(), null);
        // The click flag lives on the shared singleton, so it is reset for each Umeng load;
        // otherwise a click on an earlier ad would stop onDismissed from calling timerOut.
        mUMADisClick = false;
        int time = 1500;
        UMUnionSdk.loadSplashAd(null, new UMUnionApi.AdLoadListener<UMSplashAD>() {
            @Override
            public void onSuccess(UMUnionApi.AdType adType, UMSplashAD umSplashAD) {
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_success, finalAdType, finalAdID);
                API_AD.ins().fxAdUpload("UM", 4, mdata.getCode_id(), null);
                // The event listener is set before show(viewGroup), so the exposure, click and
                // dismiss events from the display reach it.
                umSplashAD.setAdEventListener(new UMUnionApi.SplashAdListener() {
                    @Override
                    public void onExposed() {
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_visiable_success, finalAdType, finalAdID);
                        API_AD.ins().fxAdUpload("UM", 1, mdata.getCode_id(), null);
                        // Exposure, not load success, is what counts as success for the helper.
                        helper.showSucceed(mdata, adlists);
                        LogUtil.d("打印友盟广告onExposed");
                    }

                    @Override
                    public void onDismissed() {
                        // A dismissal that follows a click does not call timerOut; without a click
                        // it ends the splash.
                        if (!mUMADisClick) {
                            helper.timerOut();
                        }
                        LogUtil.d("打印友盟广告onDismissed");
                    }

                    @Override
                    public void onClicked(View view) {
                        mUMADisClick = true;
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_click, finalAdType, finalAdID);
                        API_AD.ins().fxAdUpload("UM", 2, mdata.getCode_id(), null);
                        LogUtil.d("打印友盟广告onClicked");
                    }

                    @Override
                    public void onError(int i, String s) {
                        LogUtil.d("logADs----友盟广告失败原因：" + s);
                        LogUtil.d("打印友盟广告onError");
                        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_faild, finalAdType, finalAdID);
                        API_AD.ins().fxAdUpload("UM", 5, mdata.getCode_id(), null);
                        // Both the display error here and the load failure below go to showError,
                        // which moves the chain to the next entry.
                        helper.showError(i + "", s, mdata, adlists);
                    }
                });
                umSplashAD.show(viewGroup);
            }

            @Override
            public void onFailure(UMUnionApi.AdType adType, String s) {
                LogUtil.d("logADs----友盟广告失败原因：" + s);
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_faild, finalAdType, finalAdID);
                API_AD.ins().fxAdUpload("UM", 5, mdata.getCode_id(), null);
                LogUtil.d("打印友盟广告onFailure" + adType + "--" + s);
                helper.showError(adType + "", s, mdata, adlists);
            }
        }, time);

    }

    private void shuMeiSplashAD(Activity mContext, ViewGroup viewGroup, ADShowChanger helper, ArrayList<String> adlists, TextView ad_bom_text, ImageView ad_icon) {

    }

    private void UBIXAD(Activity mContext, ViewGroup viewGroup, ADRecursionCallHelper helper, ArrayList<NewAdSubstituteAll> adlists, TextView ad_bom_text, NewAdSubstituteAll mdate, ImageView ad_icon) {
        ADType finalAdType = ADType.UBIX;
        String finalAdID = mdate.getCode_id();
        API_AD.ins().fxAdUpload("UBIX", 3, mdate.getCode_id(), null);
        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request, finalAdType, finalAdID);
    }

    private void huaWeiAD(Activity mContext, ViewGroup viewGroup, ADRecursionCallHelper helper, ArrayList<NewAdSubstituteAll> adlists, TextView ad_bom_text, NewAdSubstituteAll mdate, ImageView ad_icon) {
        // When the channel switch is 0, the entry fails at once with showError, so the next
        // provider is tried.
        if (ChannelConfig.huaweiAdSwitch == 0) {
            helper.showError("-1", "广告不该下发机型", mdate, adlists);
            LogUtil.d("logADs----华为广告失败原因：手机或渠道不符合开启条件");
            return;
        }
        ADType finalAdType = ADType.HUAWEI;
        String finalAdID = mdate.getCode_id();
        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request, ADType.HUAWEI, finalAdID);
    }

    /**
     * Builds a GDT SplashAD for the entry's code id and shows it in group. onADExposure reports
     * success, onNoAD passes to the next entry, and onADDismissed ends the splash through
     * timerOut.
     */
    private void loadGDTSplashAd(Activity mContext, ADRecursionCallHelper helper, ViewGroup group, ArrayList<NewAdSubstituteAll> adlists, TextView ad_bom_text, NewAdSubstituteAll mdate, ImageView ad_icon) {

        init(mContext);
        ADType finalAdType = ADType.GDT;
        LogUtil.d("开屏加载");
        String finalAdID = mdate.getCode_id();
        adStatistics(mContext, "adSplash", ADStatisticsType.ad_request, finalAdType, finalAdID);
        // onADLoaded reads the splashAD field. It is assigned here before showAd starts the load,
        // so the listener sees this ad.
        splashAD = new SplashAD(mContext, finalAdID, new SplashADListener() {
            @Override
            public void onADDismissed() {
                LogUtil.d("kaipingad", "onADDismissed");
                helper.timerOut();
            }

            @Override
            public void onADLoaded(long expireTime) {
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_success, finalAdType, finalAdID);
                // The custom download-confirm listener is installed only when both the
                // verification flag and DownloadConfirmHelper.USE_CUSTOM_DIALOG are true.
                if (ADVerificationUtils.getIsVFUStarts(mContext) && DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                    splashAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }
                LogUtil.d("kaipingad", "onADLoaded");
            }

            @Override
            public void onADPresent() {
                LogUtil.logWithTag("kaipingad", "onADPresent:");
                if (AppConfig.isDebug) {
                    ToastUtil.showBottomToast("广点通开屏");
                }
                // Presenting only reveals the bottom text and records visibility; success is
                // reported to the helper later, in onADExposure.
                showAdBomTextView(mContext, ad_bom_text);
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_visiable_success, finalAdType, finalAdID);
            }

            @Override
            public void onADClicked() {
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_click, finalAdType, finalAdID);
                LogUtil.d("kaipingad", "onADClicked:");
            }

            @Override
            public void onADTick(long userTime) {
                LogUtil.d("kaipingad", "onADTick:");
            }

            @Override
            public void onNoAD(AdError error) {
                adStatistics(mContext, "adSplash", ADStatisticsType.ad_request_faild, finalAdType, finalAdID, error.getErrorCode() + "_" + error.getErrorMsg());
                LogUtil.d("kaipingad", "onADError:  code=" + error.getErrorCode() + ", msg =" + error.getErrorMsg());
                helper.showError(error.getErrorCode() + "", error.getErrorMsg(), mdate, adlists);
                LogUtil.d("logADs----优量汇广告失败原因：" + error.getErrorMsg());
            }

            @Override
            public void onADExposure() {
                helper.showSucceed(mdate, adlists);
                LogUtil.logWithTag("kaipingad", "onADExposure");
            }
        }, 0);
        splashAD.showAd(group);

    }

    /**
     * Set by a Umeng click and read in onDismissed; reset at the start of each Umeng load.
     */
    boolean mUMADisClick = false;

    /**
     * Entry point for a splash. The mHander parameter hides the field of the same name, so the
     * deadline and its cancellation both use the caller's handler.
     */
    public void loadAdList(Activity mContext, TvADEntry adEntry, ADShowChanger adShowChanger, ViewGroup viewGroup, TextView ad_bom_text, ArrayList<NewAdSubstituteAll> adlists, ImageView ad_icon, Handler mHander) {

        // An empty or null list is reported straight to adShowChanger, and no helper or deadline
        // is created.
        if (adlists == null || adlists.size() == 0) {
            adShowChanger.showError("广告列表为空");
            return;
        }
        // The helper is also the token for the handler deadline. showSucceed, timerOut and
        // showErrorEnd each remove that token's callbacks before passing on to super.
        ADRecursionCallHelper helper = new ADRecursionCallHelper(adShowChanger, adlists) {
            @Override
            public void showError(String adcode, String msg, NewAdSubstituteAll adSubstituteAll, ArrayList<NewAdSubstituteAll> adlists) {
                super.showError(adcode, msg, adSubstituteAll, adlists);

                // Retries with the same list that the six-argument loadAdList has already
                // shortened, so each failure tries the next entry. The recursion stops when the
                // list is empty and showErrorEnd runs.
                loadAdList(mContext, this, viewGroup, ad_bom_text, adlists, ad_icon);
            }

            @Override
            public void showErrorEnd() {
                // Cancels only callbacks posted with this helper as token, so other work on the
                // shared handler is left alone.
                mHander.removeCallbacksAndMessages(this);
                super.showErrorEnd();
                adShowChanger.showError("ad is Recursion end error");
            }

            @Override
            public void showSucceed(NewAdSubstituteAll vipAds, ArrayList<NewAdSubstituteAll> vipAdsAll) {
                mHander.removeCallbacksAndMessages(this);
                super.showSucceed(vipAds, vipAdsAll);
            }

            @Override
            public void timerOut() {
                mHander.removeCallbacksAndMessages(this);
                super.timerOut();
            }
        };
        // Skip times above 5 are used as given; anything else becomes 15. For example, 8 gives 8
        // s, while 5 or 0 gives 15 s.
        int skipTime = adEntry.getOpen().getSkip_time() > 5 ? adEntry.getOpen().getSkip_time() : 15;
        // The deadline is absolute uptime plus skipTime seconds, with the helper as the token; a
        // skip time of 8 fires 8000 ms after posting.
        mHander.postAtTime(new Runnable() {
            @Override
            public void run() {
                // If the activity is gone or finishing, the deadline does nothing and
                // adShowChanger is not told.
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                // Ends the chain as a failure. adType then holds the company id of the last entry
                // that was attempted, which goes into the timeout log.
                helper.showErrorEnd();
                HashMap<String, String> map = new HashMap<>();
                map.put("adType", adType);
                UMUpLog.upLog(mContext, "up_load_timout", map);
            }
        }, helper, SystemClock.uptimeMillis() + skipTime * 1000);
        loadAdList(mContext, helper, viewGroup, ad_bom_text, adlists, ad_icon);
    }

    //广告对下方提示
    public void showAdBomTextView(final Activity activity, final View view) {
        // A null activity or view makes the call a no-op.
        if (activity == null || view == null) {
            return;
        }
        // runOnUiThread runs the change at once on the UI thread and otherwise posts it, so SDK
        // callbacks on any thread can call this.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Company id of the entry most recently taken from the list; used for the icon, the log line
     * and the timeout report.
     */
    private String adType;

    // 取出列表中的第一个广告加载，列表为空时上报并结束
    public void loadAdList(Activity mAct, ADRecursionCallHelper helper, ViewGroup viewGroup, TextView ad_bom_text, ArrayList<NewAdSubstituteAll> adlists, ImageView ad_icon) {

        // Running out of entries logs AD_ALL_ERROR and calls showErrorEnd, which for the public
        // entry point cancels the deadline and reports the end error.
        if (adlists == null || adlists.size() == 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("ad_name", "开屏");
            UMUpLog.upLog(mAct, "AD_ALL_ERROR", map);
            helper.showErrorEnd();
            return;
        }
        // The caller's list is changed in place. For example, with [A, B, C], A is loaded and the
        // list becomes [B, C]; when A fails, B is loaded and [C] is left, and so on until it is
        // empty.
        NewAdSubstituteAll mdata = adlists.get(0);
        adType = mdata.getAd_company_id();
        adlists.remove(mdata);
        LogUtil.log("logADs-------------分割线-----------------");
        LogUtil.d("logADs----开始加载开屏广告" + ChannelConfig.getAdName(adType) + "---" + mdata.getCode_id());
        // Sets the provider icon for this entry before the load starts.
        ChannelConfig.setAdIcon(adType, ad_icon);
        // The entry is loaded through the sigmob loader, whatever adType it carries.
        sigmob(mAct, viewGroup, helper, adlists, ad_bom_text, mdata, ad_icon);
    }

}
