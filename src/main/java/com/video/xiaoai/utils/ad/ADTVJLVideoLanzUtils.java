/*
 * Preloads and shows rewarded video ads from a priority list of ad sources, trying one source at a
 * time. LoadJLVideo shows an ad that an earlier call left cached in loadData and then starts
 * preloading the next one; with nothing cached it reports an error to the changer and starts
 * loading. loadAdList takes the first entry off the list and hands it to the GDT ("1") or CSJ
 * ("2", "16") loader. A failed load goes to the helper's showError, which calls loadAdList again
 * with the shortened list until the list is empty. A load that finishes caching stores its entry
 * and the remaining list for the next show, and every caller shares this state through the
 * singleton.
 */
package com.video.xiaoai.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.ls.library.log.LogUtil;
import com.ls.library.util.DensityUtil;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.video.xiaoai.ChannelConfig;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.server.entry.NewAdSubstituteAll;
import com.video.xiaoai.utils.ADRecursionCallHelper;
import com.video.xiaoai.utils.ADShowChanger;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.PreferenceHelper;
import com.video.xiaoai.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

//奖励视频加载策略
//当没有预加载,或者展示失败的时候，进行加载逻辑
//0、如果当前有未销毁广告直接显示广告
//      但是在每次显示的时候，进行预加载广告
//1、成功加载广告
//2、显示该广告
//3、再加载广告后台进行加载
public class ADTVJLVideoLanzUtils extends ADBaseUtils {
    private static ADTVJLVideoLanzUtils utils;

    /**
     * Lazily creates the one instance; the cached ad, the helper and the failure list all live on
     * it, so every caller shares one preload.
     */
    public static ADTVJLVideoLanzUtils ins() {
        if (utils == null) {
            utils = new ADTVJLVideoLanzUtils();
        }
        return utils;
    }
    private Activity mActivity;
    /**
     * SDK ad objects from the latest GDT and CSJ loads; showAds plays whichever one matches
     * loadData's company id.
     */
    private RewardVideoAD rewardVideoAD;
    private TTRewardVideoAd mttRewardVideoAd;
    private String adType;
    private String code_id;
    /**
     * Entry whose ad has finished caching and waits to be shown; null means nothing is preloaded.
     * loadDatas is the list that remained after that entry was taken off it.
     */
    private NewAdSubstituteAll loadData;
    private ArrayList<NewAdSubstituteAll> loadDatas;


    private void duoniuAd(final BaseActivity activity, final boolean reloadData, final int cancelTime, ADShowChanger changer) {


    }

    private void muLingAD(final BaseActivity activity, final boolean reloadData, final int cancelTime, ADShowChanger changer) {

    }

    /**
     * Plays the cached ad for loadData's company, using the same "1" / "2" / "16" mapping as
     * loadAdList; any other id goes to the helper's showError, which moves on down loadDatas.
     */
    private void showAds(Activity mContext, ImageView view, ADRecursionCallHelper helper) {
        // adType is reset from loadData because later loads in loadAdList may have changed it
        // since this ad was cached.
        ChannelConfig.showAdSource(adType=loadData.getAd_company_id(), view);
        if (TextUtils.equals("1", adType)) {
            rewardVideoAD.showAD();
        } else if (TextUtils.equals("2", adType)) {
            // The CSJ show call needs the context cast to AppCompatActivity, so callers must pass
            // one for types "2" and "16".
            mttRewardVideoAd.showRewardVideoAd((AppCompatActivity) mContext);
        }else if (TextUtils.equals("16", adType)) {
            mttRewardVideoAd.showRewardVideoAd((AppCompatActivity) mContext);
        }else {
            helper.showError("-100", "预加载广告展示类型未知", loadData, loadDatas);
        }
    }

    public void LoadJLVideo(final Activity mContext, final ArrayList<NewAdSubstituteAll> tpAdList,
                            final int cancelTime, ImageView adView, boolean reloadData, final ADShowChanger changer) {
        // A null or empty list tells the changer at once, as a load with nothing cached does.
        if (tpAdList == null || tpAdList.size() == 0) {
            changer.showError("广告列表为空");
            return;
        }
        // Starts a new failure cycle: ids recorded by earlier calls no longer affect the retry
        // branch below.
        error_ad_id.clear();

        LogUtil.d("开始------进行------预加载logADs---------------" + new Gson().toJson(tpAdList));
        // Each call replaces the shared helper, so show and close events from a preloaded ad reach
        // the caller that shows it, not the one that loaded it.
        mADRecursionCallHelper = new ADRecursionCallHelper(changer, tpAdList) {
            @Override
            public void showError(String req_code, String req_message, NewAdSubstituteAll mNewAdSubstituteAll, ArrayList<NewAdSubstituteAll> tpAdList) {
                super.showError(req_code, req_message, mNewAdSubstituteAll, tpAdList);
                LogUtil.d("预加载logADs----激励视频预加载失败：" + req_message + " 代码位:" + mNewAdSubstituteAll.getCode_id() + " 原因:" + req_code);
                // Cancels the 5-second message that loadAdList queued for the load that just
                // failed.
                mHandler.removeMessages(LOAD_TIME_LANG);
                // loadAdList records each code id before loading it, so a failed id is normally
                // present and the else branch runs: the id is dropped and the next entry is
                // loaded. The first branch runs only when the id is missing and retry mode is 1.
                // In debug it keeps going; in release it only logs an analytics event and the
                // chain stops there.
                if (!error_ad_id.contains(mNewAdSubstituteAll.getCode_id()) && ChannelConfig.errorRetryMode==1) {
                    if (AppConfig.isDebug) {
                        loadAdList(mContext, cancelTime, reloadData, this, tpAdList);
                    } else {
                        HashMap<String, String> errorMap = new HashMap<>();
                        errorMap.put("adtype", "激励" + mNewAdSubstituteAll.getAd_company_id());
                        errorMap.put("error_code", mNewAdSubstituteAll.getCode_id());
                        errorMap.put("error_msg", req_code);
                        UMUpLog.upLog(mContext, "ad_error_rety", errorMap);
                        LogUtil.d("预加载logADs----激励视频失败后异常 多次调用");
                    }
                } else {
                    error_ad_id.remove(mNewAdSubstituteAll.getCode_id());
                    loadAdList(mContext, cancelTime, reloadData, this, tpAdList);

                }
            }

            @Override
            public void showErrorEnd() {
                super.showErrorEnd();
            }

            @Override
            public void showSucceed(NewAdSubstituteAll mNewAdSubstituteAll, ArrayList<NewAdSubstituteAll> tpAdList) {
                super.showSucceed(mNewAdSubstituteAll, tpAdList);
                LogUtil.d("预加载logADs----预加载成功展示：" + mNewAdSubstituteAll.getAd_company_id());
            }
        };

        // Nothing is cached: the changer hears the error at once, and the load that follows runs
        // with reloadData false.
        if (loadData == null) {
            changer.showError("没有预加载内容");
            loadAdList(mContext, cancelTime, false, mADRecursionCallHelper, tpAdList);
        } else {
            // Shows the cached ad, then clears the cache before the next preload so its callbacks
            // can fill it in again.
            showAds(mContext, adView, mADRecursionCallHelper);
            loadData = null;
            loadDatas = null;
            loadAdList(mContext, cancelTime, reloadData, mADRecursionCallHelper, tpAdList);
        }

    }

    /**
     * Loads one entry: it takes the head of tpAdList and starts the matching SDK load. Failures
     * come back through helper.showError, which calls this method again, so the list acts as a
     * queue that shrinks by one on each attempt.
     */
    public void loadAdList(Activity ctx, int cancelTime, boolean reloadData, ADRecursionCallHelper helper, ArrayList<NewAdSubstituteAll> tpAdList) {

        mActivity = ctx;


        LogUtil.print("预加载logADs-------------分割线-----------------");
        // An empty list means every source has failed: the helper is told the chain has ended and
        // an AD_ALL_ERROR event is logged.
        if (tpAdList == null || tpAdList.size() == 0) {
            if (helper != null) {
                helper.showErrorEnd();
            }
            HashMap<String, String> showAdInfo = new HashMap<>();
            showAdInfo.put("ad_name", "激励");
            UMUpLog.upLog(ctx, "AD_ALL_ERROR", showAdInfo);

            return;
        }
        NewAdSubstituteAll mNewAdSubstituteAll = tpAdList.get(0);
        // Changes the caller's list in place. For example, with [A, B, C], A is loaded and the
        // list becomes [B, C], which is then passed to the SDK callbacks and stored as loadDatas.
        tpAdList.remove(mNewAdSubstituteAll);
        adType = mNewAdSubstituteAll.getAd_company_id();
        code_id = mNewAdSubstituteAll.getCode_id();
        // Recorded before loading so that the helper's showError takes its "drop and move on"
        // branch for this id.
        error_ad_id.add(code_id);
        // Debug-only override driven by the "test_ad" preference; a value of 0 leaves the list as
        // it is.
        if (AppConfig.isDebug) {
            //测试
            int testAD = PreferenceHelper.ins().getIntShareData("test_ad", 0);
            // Mode 0 loads every entry as type testAD and clears its code id, except when the type
            // is "19".
            if (ChannelConfig.testAdMode == 0) {
                if (testAD > 0) {
                    adType = String.valueOf(testAD);
                    if(!TextUtils.equals(adType, "19")){
                        mNewAdSubstituteAll.setCode_id(null);
                    }

                    LogUtil.d("预加载logADs----当前设置为强制类型广告" + adType);
                }
            } else {
                if (testAD > 0) {
                    // Any other mode skips entries whose company id differs from testAD by loading
                    // the next entry at once.
                    if (testAD == Integer.parseInt(adType)) {
                        LogUtil.d("预加载logADs----当前设置为强制类型广告" + adType);
                    } else {

                        loadAdList(ctx, cancelTime, reloadData, helper, tpAdList);
                        return;
                    }
                }
            }
        }


        // While the "clean_AD" preference is set, the chain ends at once, as though every source
        // had failed.
        if (PreferenceHelper.ins().getBooleanShareData("clean_AD", false)) {
            helper.showErrorEnd();
            return;
        }
        LogUtil.d("预加载logADs----加载激励广告" + ChannelConfig.getAdName(adType) + "---" + mNewAdSubstituteAll.getCode_id());

        // An unsupported company id goes through showError with "-400", so the chain moves on to
        // the next entry.
        if (!ChannelConfig.isAdSupported(mNewAdSubstituteAll.getAd_company_id())) {
            helper.showError("-400", "版本过低", mNewAdSubstituteAll, tpAdList);
            return;
        }

        loadStrat = System.currentTimeMillis();

        LogUtil.d("打印激励视频开始加载" + adType);

        // Queues a 5-second message tagged with the ad type; the helper's showError removes it if
        // the load fails first.
        Message msg = new Message();
        msg.what = LOAD_TIME_LANG;
        msg.obj = adType;
        mHandler.sendMessageDelayed(msg, 5000);

        // Dispatch uses adType, which the debug override above may have replaced.
        if (TextUtils.equals("1", adType)) {
            loadgdtJLAd(ctx, mNewAdSubstituteAll, tpAdList, helper);
        } else if (TextUtils.equals("2", adType)) {
            loadcsjJLAd(ctx, mNewAdSubstituteAll, tpAdList, helper);
        }else if (TextUtils.equals("16", adType)) {
            loadcsjJLAd(ctx, mNewAdSubstituteAll, tpAdList, helper);
        }else {
            helper.showError("-100", "无法预加载这个广告", mNewAdSubstituteAll, tpAdList);
        }

    }

    /**
     * Loads one CSJ rewarded video for the entry's code id. Errors go to the helper passed in,
     * which advances the queue. Show and close events go to the shared mADRecursionCallHelper,
     * because they may fire long after a later LoadJLVideo call.
     */
    public void loadcsjJLAd(final Context ctx, final NewAdSubstituteAll mNewAdSubstituteAll,
                            final ArrayList<NewAdSubstituteAll> tpAdList, final ADRecursionCallHelper helper) {
        // init(ctx) runs before adNative is used below.
        init(ctx);
        final String posId = mNewAdSubstituteAll.getCode_id(); //广告位id
        // Requests a single ad; the express view size is given in dp, converted from the app's
        // pixel ad size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(AppConfig.supportDeepLink)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtil.px2dip(ctx, AppConfig.getAdViewSize()), DensityUtil.px2dip(ctx, AppConfig.getAdViewSize()))
                .setImageAcceptedSize(1080, 1920)
                .setUserID("")//用户id
                .setMediaExtra("media_extra") //附加参数
                .build();

        adStatistics(ctx, "adJiLi", ADStatisticsType.ad_request, ADType.CSJ, posId);
        loadCSJError = false;
        final long loadDataStartTime = System.currentTimeMillis();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtil.d("CSJ__onError=" + i + ",message=" + s);
                loadCSJError = true;
                adStatistics(ctx, "adJiLi", ADStatisticsType.ad_request_faild, ADType.CSJ, posId, i + "_" + s);
                helper.showError("" + i, s, mNewAdSubstituteAll, tpAdList);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {

                LogUtil.d("onRewardVideoAdLoad");

                // The ad object is kept as soon as it loads, but only onRewardVideoCached makes it
                // available to show through loadData.
                mttRewardVideoAd = rewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        loadCSJError = true;
                        // Goes to the shared helper, not the one that started this load, so the
                        // caller that shows the preloaded ad gets the success.
                        mADRecursionCallHelper.showSucceed(mNewAdSubstituteAll, tpAdList);

                        adStatistics(ctx, "adJiLi", ADStatisticsType.ad_visiable_success, ADType.CSJ, posId);


                        LogUtil.d("onAdShow");
                    }


                    @Override
                    public void onAdVideoBarClick() {
                        adStatistics(ctx, "adJiLi", ADStatisticsType.ad_click, ADType.CSJ, posId);
                        LogUtil.d("onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        // Closing the ad calls the current helper's timerOut.
                        mADRecursionCallHelper.timerOut();
                        LogUtil.d("onAdClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.d("onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error goes to the helper captured at load time, so it moves
                        // on to the next entry in tpAdList.
                        helper.showError("0", "视频加载失败", mNewAdSubstituteAll, tpAdList);
                        LogUtil.d("CSJ2222__onError=");
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        LogUtil.d("onRewardVerify");
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.d("onSkippedVideo");
                    }

                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {

                    }

                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long l, long l1, String s, String s1) {
                    }

                    @Override
                    public void onDownloadPaused(long l, long l1, String s, String s1) {

                    }

                    @Override
                    public void onDownloadFailed(long l, long l1, String s, String s1) {

                    }

                    @Override
                    public void onDownloadFinished(long l, String s, String s1) {

                    }

                    @Override
                    public void onInstalled(String s, String s1) {

                    }
                });

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                LogUtil.d("onRewardVideoCached");
                // The cache is recorded only if onRewardVideoAdLoad has already stored an ad
                // object.
                if (mttRewardVideoAd != null) {
                    adStatistics(ctx, "adJiLi", ADStatisticsType.ad_request_success, ADType.CSJ, posId);
                    LogUtil.d("预加载logADs----激励视频预加载成功：" + mNewAdSubstituteAll.getAd_company_id() + "--" + mNewAdSubstituteAll.getCode_id());
                    // From here on the next LoadJLVideo call shows this ad instead of loading a
                    // new one.
                    loadData = mNewAdSubstituteAll;
                    loadDatas = tpAdList;

                }
            }

            @Override
            public void onRewardVideoCached() {

            }


        });
    }

    /**
     * Loads one GDT rewarded video for the entry's code id, routing events like the CSJ loader.
     * Errors go to the captured helper, while show and close go to the shared one.
     */
    public void loadgdtJLAd(final Context ctx, final NewAdSubstituteAll mNewAdSubstituteAll,
                            final ArrayList<NewAdSubstituteAll> tpAdList, final ADRecursionCallHelper helper) {
        final String posid = mNewAdSubstituteAll.getCode_id();
        adStatistics(ctx, "adJiLi", ADStatisticsType.ad_request, ADType.GDT, posid);
        loadGDTAD = false;
        rewardVideoAD = new RewardVideoAD(ctx, posid, new RewardVideoADListener() {

            @Override
            public void onADClick() {
                adStatistics(ctx, "adJiLi", ADStatisticsType.ad_click, ADType.GDT, posid);
                LogUtil.d("onADClick");
            }

            @Override
            public void onADClose() {
                mADRecursionCallHelper.timerOut();
                LogUtil.d("onADClose");
            }

            @Override
            public void onADExpose() {
                LogUtil.d("onADExpose");
            }

            @Override
            public void onADLoad() {
                LogUtil.d("onADLoad");
            }

            @Override
            public void onADShow() {
                // Goes to the shared helper, so the caller that shows the preloaded ad gets the
                // success.
                mADRecursionCallHelper.showSucceed(mNewAdSubstituteAll, tpAdList);
                adStatistics(ctx, "adJiLi", ADStatisticsType.ad_visiable_success, ADType.GDT, posid);
                LogUtil.d("onADShow");
            }

            @Override
            public void onError(AdError e) {
                loadGDTAD = true;
                adStatistics(ctx, "adJiLi", ADStatisticsType.ad_request_faild, ADType.GDT, posid, e.getErrorCode() + "_" + e.getErrorMsg());

                // Moves the chain on to the next entry in tpAdList.
                helper.showError("" + e.getErrorCode(), e.getErrorMsg(), mNewAdSubstituteAll, tpAdList);
                LogUtil.d("onError");
            }

            @Override
            public void onReward(Map<String, Object> map) {
            }

            @Override
            public void onVideoCached() {
                loadGDTAD = true;
                LogUtil.d("onVideoCached");
                adStatistics(ctx, "adJiLi", ADStatisticsType.ad_request_success, ADType.GDT, posid);
                LogUtil.d("预加载logADs----激励视频预加载成功：" + mNewAdSubstituteAll.getAd_company_id() + "--" + mNewAdSubstituteAll.getCode_id());
                // From here on the next LoadJLVideo call shows this ad through
                // rewardVideoAD.showAD().
                loadData = mNewAdSubstituteAll;
                loadDatas = tpAdList;


            }

            @Override
            public void onVideoComplete() {
                LogUtil.d("onVideoComplete");
            }
        }, true);
        // Starts the load; results arrive only through the listener above.
        rewardVideoAD.loadAD();


    }

    // The latest LoadJLVideo call's helper: a preloaded ad reports its show and close to the
    // caller that shows it.
    ADRecursionCallHelper mADRecursionCallHelper;
    private long loadStrat = 0;
    /**
     * Message code for the per-load timeout queued in loadAdList.
     */
    private final int LOAD_TIME_LANG = 1;
    /**
     * Code ids tried since the last LoadJLVideo; the helper's showError removes an id once it
     * moves past its failure.
     */
    private ArrayList<String> error_ad_id = new ArrayList<>();
    /**
     * Receives the delayed timeout messages; handleMessage only calls the default Handler
     * handling.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
        }
    };
    int i=0;
    private boolean loadCSJError=false;
    private boolean loadGDTAD=false;
}
