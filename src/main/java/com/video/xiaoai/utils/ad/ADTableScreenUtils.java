/*
 * Loads and shows an interstitial ad for a screen by working through a list of fallback ad
 * entries. LoadFullVideo stores the screen type in the shared instance; when no plaque is given it
 * maps the type to a request number and fetches one from the "fullAD" API, whose reply re-enters
 * LoadFullVideo. When a plaque is given, it builds an ADRecursionCallHelper whose showError
 * reloads the remaining list, and loadAdList takes the head entry and hands it to tobid. tobid
 * loads a WindMill interstitial and shows it once it is ready. A load failure reports back through
 * showError, so the next entry is tried until the list runs out and showErrorEnd ends the chain.
 */
package com.video.xiaoai.utils.ad;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.ls.library.http.StringCallback;
import com.ls.library.log.LogUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.ChannelConfig;
import com.video.xiaoai.server.api.API_AD;
import com.video.xiaoai.server.entry.NewAdSubstituteAll;
import com.video.xiaoai.server.entry.TvADEntry;
import com.video.xiaoai.utils.ADRecursionCallHelper;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.GsonUtils;
import com.video.xiaoai.utils.PreferenceHelper;
import com.video.xiaoai.utils.ToastUtil;
import com.video.xiaoai.utils.UMUpLog;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 插屏视频
 */
public class ADTableScreenUtils extends ADBaseUtils {
    private static ADTableScreenUtils utils;
    private TTNativeExpressAd mTTAd;
    private UnifiedInterstitialAD iad;
    /**
     * Start time subtracted in the debug-only elapsed-time toast shown after a CSJ render
     * succeeds.
     */
    private long start;
    ADRecursionCallHelper adCallHelper;
    private String adName = "adTablePlaque";
    private WMInterstitialAd interstitialAd;
    /**
     * Last screen type given to LoadFullVideo; the loadNetAD reply and the all-failed log name
     * both read it from here.
     */
    TableType tableType = TableType.NULL;

    /**
     * Lazily creates one shared instance, so tableType, interstitialAd and start are shared by every
     * caller.
     */
    public static ADTableScreenUtils ins() {
        if (utils == null) {
            utils = new ADTableScreenUtils();
        }
        return utils;
    }

    // 绑定ADListener
    private void bindAdListener(final Activity context, TTNativeExpressAd ad,
                                final String adPosId,
                                final NewAdSubstituteAll adEntry,
                                ArrayList<NewAdSubstituteAll> listEntry,
                                ADRecursionCallHelper adCallHelper) {
        // Wires a CSJ express ad into the fallback chain: a render failure hands the entry to the
        // helper so that the next entry is tried, and a render success shows the ad and reports
        // success.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.print("onADClicked4");

                adStatistics(context, adName, ADStatisticsType.ad_click, ADType.CSJ, adPosId);
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.d( "onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.d( "onRenderFail");
                adStatistics(context, adName, ADStatisticsType.ad_visiable_faild, ADType.CSJ, adPosId);

                adCallHelper.showError(code + "", msg, adEntry, listEntry);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.d( "onRenderSuccess");
                adStatistics(context, adName, ADStatisticsType.ad_visiable_success, ADType.CSJ, adPosId);

                // The ad is only shown here, after rendering finished, and success is reported
                // straight after showing it.
                ad.showInteractionExpressAd(context);
                adCallHelper.showSucceed(adEntry, listEntry);
                if (AppConfig.isDebug) {
                    ToastUtil.showBottomToast("耗时:" + (System.currentTimeMillis() - start));
                }
            }

            @Override
            public void onAdDismiss() {
                LogUtil.d("onAdDismiss csj");

            }
        });
    }

    /**
     * The network reply is parsed into a fresh plaque and passed on with the stored tableType, not
     * with this method's tablePlaque argument.
     */
    private void loadNetAD(BaseActivity mContext, TvADEntry.TablePlaque tablePlaque, int type) {

        API_AD.ins().getAD_API("fullAD", type, new StringCallback() {

            @Override
            public boolean onStringResponse(String result, int resultType, String errorString, int httpCode,
                                            boolean isCache) {
                // Only a 200 result with a parsable body goes on; any other reply ends quietly,
                // and no helper is told of the failure.
                if (resultType == 200) {
                    TvADEntry.TablePlaque tablePlaque = GsonUtils.json2Bean(
                            result, TvADEntry.TablePlaque.class);
                    if (tablePlaque != null) {
                        // The plaque is non-null here, so LoadFullVideo takes the list path
                        // instead of requesting again, and the two methods cannot call each other
                        // forever.
                        LoadFullVideo(mContext, tablePlaque, tableType);
                    }
                }
                return false;
            }
        });

    }

    private void tobid(final Activity mContext, final NewAdSubstituteAll adSubstituteAll, final ArrayList<NewAdSubstituteAll> tpAdList, final ADRecursionCallHelper adCallHelper) {
        // The entry's code id is used as the placement id for the request.
        WMInterstitialAdRequest request = new WMInterstitialAdRequest(adSubstituteAll.getCode_id(), "", null);
        // The local final copy keeps the listener bound to this ad even if a later call replaces
        // the shared interstitialAd field.
        final WMInterstitialAd ad = interstitialAd = new WMInterstitialAd(mContext, request);
        interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                LogUtil.d("sigmob插屏加载成功" + placementId);
                if (ad.isReady()) {
                    ad.show(mContext, null);
                }
            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {
                // Success is reported when playback starts, not when loading finishes.
                adCallHelper.showSucceed(adSubstituteAll, tpAdList);
            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo) {
                // Play end, play error and close all finish through timerOut.
                adCallHelper.timerOut();
            }

            @Override
            public void onInterstitialAdPlayError(WindMillError error, String placementId) {
                adCallHelper.timerOut();
            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
                adCallHelper.timerOut();

            }

            @Override
            public void onInterstitialAdLoadError(WindMillError error, String placementId) {
                LogUtil.d("sigmob插屏加载失败" + placementId);
                // A load error goes to showError, which in LoadFullVideo's helper moves on to the
                // next entry in the list.
                adCallHelper.showError(error.getErrorCode() + "", error.getMessage(), adSubstituteAll, tpAdList);

            }
        });
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }

    }

    public void LoadFullVideo(final BaseActivity mContext, final TvADEntry.TablePlaque tablePlaque, TableType tableType) {
        try {
            // Stored before the null check so that the network reply can pass the same type back
            // in.
            this.tableType = tableType;
            if (tablePlaque == null) {
                int type = -1;
                // Maps each screen to a request number, e.g. RETURNHOM gives 25 and MY gives 28;
                // PUSEVIDEO, PLAYVIDEO and NULL stay at -1, so nothing is requested and the method
                // returns.
                switch (tableType) {
                    case KPHOM:
                        type = 26;
                        break;
                    case RETURNHOM:
                        type = 25;
                        break;
                    case DOWN:
                        type = 29;
                        break;
                    case MY:
                        type = 28;
                        break;
                    case SCREEN:
                        type = 30;
                        break;
                    default:
                        break;
                }
                if (type != -1) {
                    loadNetAD(mContext, tablePlaque, type);
                }
                return;
            }
            LogUtil.d( "插屏数据" + tableType + new Gson().toJson(tablePlaque));
            // showError first runs the base handling, then loads from the list that was handed
            // back, reusing this same helper, so each failure moves one step down the list.
            ADRecursionCallHelper adCallHelper = new ADRecursionCallHelper(null, tablePlaque.getCode_list()) {
                @Override
                public void showError(String s, String s1, NewAdSubstituteAll adEntry, ArrayList<NewAdSubstituteAll> listEntry) {
                    super.showError(s, s1, adEntry, listEntry);

                    ADTableScreenUtils.this.loadAdList(mContext, listEntry, this);
                }

                @Override
                public void showErrorEnd() {
                    super.showErrorEnd();
                }
            };

            // Any exception in this method is caught and dropped without a callback.
            loadAdList(mContext, tablePlaque.getCode_list(), adCallHelper);
        } catch (Exception e) {

        }
    }

    public void loadAdList(BaseActivity mContext, ArrayList<NewAdSubstituteAll> listEntry, ADRecursionCallHelper adCallHelper) {
        try {
            // When no entries are left, an AD_ALL_ERROR event is logged with the screen name and
            // the helper is told that the whole chain failed.
            if (listEntry == null || listEntry.size() == 0) {
                HashMap params = new HashMap<>();
                params.put("ad_name", "插屏" + tableType.toString());
                UMUpLog.upLog(mContext, "AD_ALL_ERROR", params);
                if (adCallHelper != null) {
                    adCallHelper.showErrorEnd();
                }
                return;
            }
            final NewAdSubstituteAll adEntry = listEntry.get(0);
            String adType = adEntry.getAd_company_id();
            // The head entry is removed before loading, so each entry is tried at most once and
            // every recursive call works on a shorter list.
            listEntry.remove(adEntry);
            LogUtil.d( "加载插屏广告" + adType);
            // In test mode, channel 0 swaps the company id for the stored test value. Other
            // channels load only entries whose company id matches it: with test_ad 3, an entry
            // with id "5" is skipped.
            if (AppConfig.isTestAd) {
                int testProgmmer = PreferenceHelper.ins().getIntShareData("test_ad", 0);
                if (ChannelConfig.channelId == 0) {
                    if (testProgmmer > 0) {
                        adType = testProgmmer + "";
                    }
                } else {
                    if (testProgmmer > 0) {
                        // a forced ad company skips every other entry
                        if (testProgmmer == Integer.parseInt(adType)) {
                            LogUtil.d("logADs----当前设置为强制类型广告" + adType);
                        } else {
                            loadAdList(mContext, listEntry, adCallHelper);
                            return;
                        }
                    }


                }

            }
            // With the clean_AD preference set, the chain ends as failed before any ad is
            // requested.
            if (PreferenceHelper.ins().getBooleanShareData("clean_AD",false)){
                adCallHelper.showErrorEnd();
                return;
            }
            // Every entry that passes the checks above is loaded through WindMill, whatever its
            // company id.
            tobid(mContext, adEntry, listEntry, adCallHelper);

        } catch (Exception e) {

        }
    }

    /**
     * Screen that asked for the ad; LoadFullVideo turns it into a request number, and it is also
     * used in log names.
     */
    public enum TableType {
        KPHOM,
        RETURNHOM,
        PUSEVIDEO,
        MY,
        DOWN,
        PLAYVIDEO,
        SCREEN,
        NULL
    }
}
