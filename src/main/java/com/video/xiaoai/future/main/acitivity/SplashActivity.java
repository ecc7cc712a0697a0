/*
 * Runs the app's cold-start chain and ends by opening MainActivity. After privacy consent it
 * starts the analytics, location and ad SDKs, then gets an OAID (waiting at most 2000 ms). It then
 * picks the server hosts (debug presets, a remote host lookup, or cached or default hosts) and
 * asks the server for the applock config, then the ad config. It then shows a splash ad when one
 * is configured. Each step starts the next from its async callback, and every delayed step goes
 * through mHandler. The shared state is static configuration in AppConfig, ChannelConfig and
 * ServerAddressManager, plus PreferenceHelper keys such as "applock", "oaid" and "do_main_host".
 */
package com.video.xiaoai.future.main.acitivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocationClient;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.efs.sdk.launch.LaunchManager;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.google.gson.Gson;
import com.ls.library.base.BaseActivity;
import com.ls.library.base.LibraryState;
import com.ls.library.http.JsonCallback;
import com.ls.library.http.StringCallback;
import com.ls.library.log.LogUtil;
import com.ls.library.util.HostConfig;
import com.ls.library.util.NetworkUtil;
import com.meituan.android.walle.WalleChannelReader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.umeng.union.UMUnionSdk;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.ChannelConfig;
import com.video.xiaoai.GameVideoApplication;
import com.video.xiaoai.R;
import com.video.xiaoai.constants.ThemeColors;
import com.video.xiaoai.future.video.utils.ProjectionManager;
import com.video.xiaoai.server.api.API_AD;
import com.video.xiaoai.server.api.API_Host;
import com.video.xiaoai.server.api.API_Stting;
import com.video.xiaoai.server.api.API_User;
import com.video.xiaoai.server.entry.APPInit_Info;
import com.video.xiaoai.server.entry.AppSplashImageBean;
import com.video.xiaoai.server.entry.Host_Info;
import com.video.xiaoai.server.entry.TvADEntry;
import com.video.xiaoai.server.net.ServerAddressManager;
import com.video.xiaoai.utils.ADCustomUtils;
import com.video.xiaoai.utils.ADShowChanger;
import com.video.xiaoai.utils.AdIDUtils;
import com.video.xiaoai.utils.ClassIDs;
import com.video.xiaoai.utils.DeviceUtil;
import com.video.xiaoai.utils.DialogUtils;
import com.video.xiaoai.utils.ExSplashServiceConnection;
import com.video.xiaoai.utils.GsonUtils;
import com.video.xiaoai.utils.PhoneInfoUtil;
import com.video.xiaoai.utils.PreferenceHelper;
import com.video.xiaoai.utils.SignCheck;
import com.video.xiaoai.utils.ToastUtil;
import com.video.xiaoai.utils.UMUpLog;
import com.video.xiaoai.utils.ad.ADSplashUtils;
import com.video.xiaoai.utils.logic.UserManager;
import com.windmill.sdk.WMAdConfig;
import com.windmill.sdk.WindMillAd;

import java.util.HashMap;

import org.json.JSONObject;

public class SplashActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Set to 1 each time loadLock starts; being static, the value outlives this activity instance.
     */
    public static int appindex;
    private TvADEntry tvADEntry;

    private TextView ad_bom_text;
    private ImageView adIcon;
    private AlertDialog alertDialog1, test_ad;
    private String privacy_agree_ctrl;
    private AppSplashImageBean mAppSplashImage;
    private ImageView mIvSplashBg;
    private String TAG = "SplashActivity";
    public static boolean isWithVersion = true;
    public static int withVersionNumber = 410;
    private String[] mPermissionList = new String[]{Manifest.permission.READ_PHONE_STATE};


    /**
     * Set when the splash ad's timer expires; onResume checks it to post the leave message again,
     * so a resume after the ad has ended still reaches MainActivity.
     */
    private boolean isAded = false;

    private ViewGroup rl_ad;
    /**
     * Taken from the applock response and 0 until then; toMain applies the stored night-mode
     * choice only while this is 0.
     */
    int appstyle = 0;
    /**
     * Becomes true only when SET_HOST is handled; the OAID callback reads it so that a late OAID
     * result does not schedule host selection a second time.
     */
    private boolean isTimeOut = false;
    /**
     * SET_HOST starts host selection after the OAID step; MESSAGE_WHAT_LOAD_IMG leaves the splash,
     * either by finishing or by going to MainActivity.
     */
    private final int SET_HOST = 1002, MESSAGE_WHAT_LOAD_IMG = 1001;
    /**
     * 0 before the server chain, 3 once loadLock starts and 2 once loadAdConfig starts; onRestart
     * uses it with isLoadError to repeat the request that failed.
     */
    private int app_init_lock = 0;
    /**
     * Result of the most recent applock or ad-config request; only onRestart reads it, to decide
     * on a retry.
     */
    private boolean isLoadError = false;

    /**
     * All delayed work (host selection, leaving the splash, the ad start runnable) is posted to
     * this handler, so the single removeCallbacksAndMessages call in onDestroy cancels it all.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can still arrive after finish() was called; without this guard a second
            // navigation or host lookup could start from a dying activity.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Reached either from the 2000 ms timeout in initOaid or from the OAID callback's
                // 10 ms message. Setting isTimeOut first stops the callback from posting another
                // one, so setMoveHost runs once per OAID request.
                case SET_HOST:
                    LogUtil.d("oaid", "收到   SET_HOST");
                    isTimeOut = true;
                    setMoveHost();
                    break;
                case MESSAGE_WHAT_LOAD_IMG:
                    // With the "isback" extra the splash only shows itself and then closes,
                    // without starting MainActivity; onPause and onKeyDown handle the same flag.
                    if (getIntent().getBooleanExtra("isback", false)) {
                        finish();
                    } else {
                        Intent intent = getIntent();
                        if (intent != null && getIntent().getData() != null && getIntent().getData().getScheme() != null && TextUtils.equals("nextjoy", getIntent().getData().getScheme())) {
                            String newsId = "";
                            try {
                                newsId = getIntent().getData().getQueryParameter("newsid");
                            } catch (Exception e) {
                            }
                            toMain(newsId);

                        } else {
                            toMain("");
                        }
                    }

            }
        }
    };

    /**
     * Callbacks from ADSplashUtils. Both showError and timerOut leave the splash through a 1 ms
     * handler message, so navigation runs after the ad callback returns; succeed does nothing
     * because leaving is driven by timerOut.
     */
    ADShowChanger showChanger = new ADShowChanger() {
        @Override
        public void showError(String code) {
            LogUtil.d("打印启动速度顺序");
            LogUtil.log("scheme", "aaaaaaaaaaaa");
            mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_LOAD_IMG, 1);

        }

        @Override
        public void timerOut() {
            LogUtil.d("打印启动速度顺序");
            LogUtil.log("scheme", "bbbbbbbbbbbbb");
            isAded = true;
            mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_LOAD_IMG, 1);
        }

        @Override
        public void succeed(String code, String name, boolean isTencent) {

        }
    };


    /**
     * Applies server colours to ThemeColors only when the splash image config has is_show 1 and
     * the stored applock is not 1. The stored value defaults to 1, so nothing changes before
     * loadLock has stored a value. Empty colour strings keep the current colours.
     */
    private void SkinSetting() {
        if (mAppSplashImage != null && mAppSplashImage.getIs_show() == 1) {
            if (PreferenceHelper.ins().getIntShareData("applock", 1) == 1) {
                return;
            }
            if (!TextUtils.isEmpty(mAppSplashImage.getDynamic_main_top_textcolor_select())) {
                ThemeColors.selectedColor = mAppSplashImage.getDynamic_main_top_textcolor_select();
            }
            if (!TextUtils.isEmpty(mAppSplashImage.getDynamic_main_top_textcolor_nor())) {
                ThemeColors.normalColor = mAppSplashImage.getDynamic_main_top_textcolor_nor();
            }
            if (!TextUtils.isEmpty(mAppSplashImage.getDynamic_main_top_textcolor_shuayishua())) {
                ThemeColors.refreshTabColor = mAppSplashImage.getDynamic_main_top_textcolor_shuayishua();
            }
        }


    }

    private void getCitySort() {
        AppConfig.loadCitySort();
    }


    /**
     * Timestamp taken in initOaid; used only to log how long the OAID lookup took.
     */
    private long start;

    /**
     * Requests no runtime permission; it only starts the OAID step.
     */
    private void getPermission() {
        initOaid();
    }


    /**
     * Fallback used when the remote host lookup fails. It reapplies the hosts cached from the last
     * successful lookup, or the built-in production hosts if there is no cache or it cannot be
     * parsed, and then continues the chain with loadLock.
     */
    private void goStartMain() {
        // This assignment still holds the address from before the cache is read; loadLock assigns
        // HostConfig.baseAddress again from the updated value.
        HostConfig.baseAddress = ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME;
        try {
            String data = PreferenceHelper.ins().getStringShareData("do_main_host", "");
            if (!TextUtils.isEmpty(data)) {
                Host_Info info = new Gson().fromJson(data, Host_Info.class);
                String domain_login = info.getHost().get("login");
                String domain_api = info.getHost().get("api");
                String domain_pay = info.getHost().get("wapi");
                ServerAddressManager.DEFAULT_BASE_ADDRESS = domain_login + "/";
                ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = domain_api + "/";
                ServerAddressManager.PAY_HOM_PATH = domain_pay + "/";
            } else {
                ServerAddressManager.DEFAULT_BASE_ADDRESS = "https://login.service.example/";
                ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = "https://api.service.example/";
                ServerAddressManager.PAY_HOM_PATH = "https://pay.service.example/";
            }

        } catch (Exception e) {
            ServerAddressManager.DEFAULT_BASE_ADDRESS = "https://login.service.example/";
            ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = "https://api.service.example/";
            ServerAddressManager.PAY_HOM_PATH = "https://pay.service.example/";
        }
        loadLock();
    }

    /**
     * 华为开屏服务
     */
    private boolean huaweiBindService() {
        ExSplashServiceConnection connection = new ExSplashServiceConnection(this);
        Intent intent = new Intent("com.huawei.hms.ads.EXSPLASH_SERVICE");
        intent.setPackage("com.huawei.hwid");
        // BIND_AUTO_CREATE creates the service if it is not running; bindService returns false
        // when the package or service is not there, and callers ignore the result apart from this
        // log.
        boolean result = bindService(intent, connection, Context.BIND_AUTO_CREATE);
        Log.i(TAG, "bindService result: " + result);
        return result;
    }


    private void initAD() {
        LogUtil.d("打印启动速度顺序");
        initADSDK();
    }

    /**
     * Starts the splash ad exactly once per activity, using one of two triggers. Whichever comes
     * first, the delayed fallback or the SDK's init success, calls startAd; csjIsInit turns the
     * other into a no-op.
     */
    private void initADSDK() {
        // isAdSdkInit is process-wide, so a later splash in the same process skips SDK init and
        // starts the ad at once.
        if (AppConfig.isAdSdkInit) {
            startHanderAds(0);
        } else {
            AppConfig.isAdSdkInit = true;
            // Fallback trigger at 2000 ms. For example, an init success at 800 ms starts the ad at
            // 800 ms, and this runnable does nothing when it fires.
            startHanderAds(2000);
            try {
                WMAdConfig config = new WMAdConfig.Builder()
                        .customController(new ADCustomUtils(this).getSigmobCutom())//传入合规类，设置合规信息
                        .build();
                WindMillAd windMillAd = WindMillAd.sharedAds();
                windMillAd.setAdult(true);
                //允许广告个性化推荐
                windMillAd.setPersonalizedAdvertisingOn(true);
                windMillAd.setDebugEnable(false);
                windMillAd.startWithAppId(this, "YOUR_SIGMOB_APP_ID", config, new WindMillAd.WindMillAdInitListener() {
                    @Override
                    public void onInitSuccess() {
                        LogUtil.d("sigmob初始化成功");
                        startHanderAds(0);
                    }

                    // No action on failure; the 2000 ms fallback above still starts the ad step,
                    // and startAd itself decides whether any ad is shown.
                    @Override
                    public void onInitFailed(int errorCode, String message) {

                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * m is the attempt index (0, 1 or 2). A failed response or parse error retries with m + 1, so
     * at most three lookups are made before falling back to goStartMain.
     */
    private void initDNS(int m) {
        API_Host.ins().getStartDHost(TAG, true, m, new StringCallback() {
            @Override
            public boolean onStringResponse(String mContent, int mErrorCode, String errMessage, int method, boolean failedFromCache) {
                // The response can arrive after the user left; continuing would start loadLock on
                // a finishing activity.
                if (isFinishing()) {
                    return false;
                }
                try {
                    if (mErrorCode == 200 && !TextUtils.isEmpty(mContent)) {
                        // The raw response is stored so that goStartMain and the debug lookup in
                        // setMoveHost can reuse these hosts when a later lookup fails.
                        PreferenceHelper.ins().storeShareStringData("do_main_host", mContent);
                        PreferenceHelper.ins().commit();
                        Host_Info info = new Gson().fromJson(mContent, Host_Info.class);
                        String domain_login = info.getHost().get("login");
                        String domain_api = info.getHost().get("api");
                        String domain_pay = info.getHost().get("wapi");
                        ServerAddressManager.DEFAULT_BASE_ADDRESS = domain_login + "/";
                        ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = domain_api + "/";
                        ServerAddressManager.PAY_HOM_PATH = domain_pay + "/";
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("ttype", "1_success");
                        UMUpLog.upLog(SplashActivity.this, "requst_host_log", hashMap);


                        loadLock();
                    } else {
                        // Example: attempts 0 and 1 fail and retry; when attempt 2 fails, m < 2 is
                        // false and the code falls through to the fallback below.
                        if (m < 2) {
                            initDNS(m + 1);
                            return false;
                        }
                        // With a network present the failure is shown in a dialog, and both
                        // buttons continue through goStartMain. The return after logging keeps
                        // goStartMain from also running right away.
                        if (NetworkUtil.isNetworkAvailable(SplashActivity.this)) {
                            DialogUtils.privacyLeftDialog(SplashActivity.this, false, new DialogUtils.PrivacyBtCallBack() {
                                        @Override
                                        public void cancel() {

                                            goStartMain();
                                        }

                                        @Override
                                        public void confirm() {
                                            goStartMain();
                                        }
                                    }
                                    , "尊敬的用户：\nAPP遇到网络故障，攻城狮正在疯狂抢修中。请您耐心等待，稍后尝试重新登入。由衷感谢您对我们的理解和支持。");

                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("ttype", "4_error=" + mErrorCode + "_msg=" + errMessage);
                            hashMap.put("phonetype", "4_error=" + mErrorCode + "_msg=" + errMessage + " device=" + PhoneInfoUtil.getOneDeviceId(SplashActivity.this));
                            UMUpLog.upLog(SplashActivity.this, "requst_host_log", hashMap);
                            return false;
                        } else {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("ttype", "2_error=" + mErrorCode + "_msg=" + errMessage);
                            UMUpLog.upLog(SplashActivity.this, "requst_host_log", hashMap);
                        }
                        goStartMain();
                    }
                } catch (Exception e) {
                    // Parse errors use the same three-attempt budget as failed responses before
                    // falling back.
                    if (m < 2) {
                        initDNS(m + 1);
                        return false;
                    }
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("ttype", "3_error=" + e.getMessage() + "__code=" + mErrorCode + "_msg=" + errMessage);
                    UMUpLog.upLog(SplashActivity.this, "requst_host_log", hashMap);
                    goStartMain();
                }
                return false;
            }
        });
    }

    /**
     * Collects device and channel details for analytics and makes sure an OAID is stored, then
     * starts host selection. A cached OAID skips the SDK and goes straight to setMoveHost.
     * Otherwise setMoveHost runs from SET_HOST, either when the SDK answers or after 2000 ms,
     * whichever is first.
     */
    private void initOaid() {
        LogUtil.d("打印启动速度顺序");

        UserManager.ins().loadUserInfo(null);
        // The same map is sent with the request event and with the success event, so the two can
        // be matched in analytics.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("nettype", NetworkUtil.getNetType(this));
        hashMap.put("devicename", "" + PhoneInfoUtil.getDeviceModel());
        hashMap.put("deviceos", "" + Build.VERSION.RELEASE);
        hashMap.put("carriertype", "" + PhoneInfoUtil.getProvidersNameCode(this));
        // Uses the channel that WalleChannelReader reads from the APK and falls back to
        // DeviceUtil's channel name (with "4" as its argument) when that is empty.
        if (TextUtils.isEmpty(WalleChannelReader.getChannel(this))) {
            hashMap.put("channel_item", "" + DeviceUtil.getChannelName(this, "4"));
            hashMap.put("devicename_os_channel", PhoneInfoUtil.getDeviceModel() + "_" + Build.VERSION.RELEASE + "_" + DeviceUtil.getChannelName(this, "4"));
        } else {
            hashMap.put("channel_item", "" + WalleChannelReader.getChannel(this));
            hashMap.put("devicename_os_channel", PhoneInfoUtil.getDeviceModel() + "_" + Build.VERSION.RELEASE + "_" + WalleChannelReader.getChannel(this));
        }


        String oaid = PreferenceHelper.ins().getStringShareData("oaid", "");
        start = System.currentTimeMillis();
        if (TextUtils.isEmpty(oaid)) {
            isTimeOut = false;
            mHandler.removeMessages(SET_HOST);
            // Caps the wait. If the SDK answers at 300 ms, the callback replaces this message with
            // a 10 ms one and hosts are chosen at about 310 ms. If it answers at 2500 ms, SET_HOST
            // already ran at 2000 ms and the callback only stores the id.
            mHandler.sendEmptyMessageDelayed(SET_HOST, 2000);
            LogUtil.d("oaid", "请求oaid");

            UMUpLog.upLog(this, "oaid_request", hashMap);
            MdidSdkHelper.InitSdk(this, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupported, IdSupplier idSupplier) {
                    String deviceID = idSupplier.getOAID();
                    UMUpLog.upLog(SplashActivity.this, "oaid_success", hashMap);
                    // Persisting the id lets the next launch take the cached branch and skip both
                    // the SDK call and the 2000 ms wait.
                    PreferenceHelper.ins().storeShareStringData("oaid", deviceID);
                    PreferenceHelper.ins().commit();
                    LogUtil.log("oaid", "获取oaid时间==" + (System.currentTimeMillis() - start) + "毫秒" + " , deviceId=" + deviceID);
                    if (!isTimeOut) {
                        mHandler.removeMessages(SET_HOST);
                        mHandler.sendEmptyMessageDelayed(SET_HOST, 10);
                    }
                }
            });
        } else {
            setMoveHost();
            LogUtil.e("oaid", "获取oaid时间==" + (System.currentTimeMillis() - start) + "毫秒" + oaid);
        }
    }


    /**
     * A failure in updateChid shows a toast, but startup still goes on to the ad step.
     */
    private void initPermissionsSDK() {
        try {
            API_User.ins().updateChid(TAG);
        } catch (Exception e) {
            ToastUtil.showToast("重要权限未运行");
        }
        initAD();
    }


    /**
     * "user_privacy" defaults to true, so only a first launch, or one where consent was never
     * confirmed, shows the dialog. Every SDK init and the whole server chain wait for confirm.
     */
    private void initPrivate() {
        if (PreferenceHelper.ins().getBooleanShareData("user_privacy", true)) {//第一次安装
            alertDialog1 = DialogUtils.privacyDialog(SplashActivity.this, false, new DialogUtils.PrivacyBtCallBack() {
                @Override
                public void cancel() {
                    // Declining closes the splash before any SDK or network work has started.
                    finish();
                }

                @Override
                public void confirm() {
                    AppConfig.privacyAgreed = true;
                    huaweiBindService();
                    LogUtil.d("打印启动速度顺序");
                    isAddPrivacy = true;
                    // Stored as false so the next launch skips the dialog and takes the else
                    // branch.
                    PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
                    PreferenceHelper.ins().commit();
                    initViewDate();
                }
            });
        } else {
            AppConfig.privacyAgreed = true;
            huaweiBindService();
            isAddPrivacy = true;
            initViewDate();
        }
    }

    private boolean isAddPrivacy = false;

    /**
     * The "auto_debug" preference forces debug mode; otherwise the app's debuggable flag decides.
     * setMoveHost uses this flag to choose hosts, and loadLock can later switch it off.
     */
    public void initView() {
        adIcon = findViewById(R.id.ad_icon);
        if (PreferenceHelper.ins().getBooleanShareData("auto_debug", false)) {
            AppConfig.isDebug = true;
        } else {
            AppConfig.isDebug = AppConfig.isDebuggable(this);
        }
        initPrivate();
    }

    /**
     * Runs only after consent. It initialises analytics, sharing, ads and location privacy flags,
     * resets the two per-session ad counters to 0, and then starts the OAID and host chain.
     */
    private void initViewDate() {

        LibraryState.ins().setState(1);
        String umChanel = WalleChannelReader.getChannel(GameVideoApplication.instance);
        UMConfigure.init(this, ClassIDs.um_init_appid, umChanel,
                UMConfigure.DEVICE_TYPE_PHONE, ClassIDs.um_init_srcid);
        UMShareAPI.get(this);//分享
        UMUnionSdk.init(this);//友盟广告
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        AppConfig.ins().init(getApplication());
        rl_ad = findViewById(R.id.rl_ad);

        PreferenceHelper.ins().storeIntShareData("ad_info_count", 0);
        PreferenceHelper.ins().storeIntShareData("ad_detail_count", 0);
        PreferenceHelper.ins().commit();

        getPermission();
        getCitySort();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * A splash opened with "isback" consumes the back key, so the user cannot leave it before it
     * finishes itself.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getIntent().getBooleanExtra("isback", false)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ensures startAd runs at most once per activity, even though startHanderAds can be called up
     * to twice and a retried loadAdConfig can run loadReadyEnterMain again.
     */
    boolean csjIsInit = false;

    private void startHanderAds(int timer) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!csjIsInit) {
                    csjIsInit = true;
                    startAd();
                }
            }
        }, timer);
    }


    /**
     * Called after the ad-config request whether or not it succeeded. initSkin is async and does
     * not hold up the ad step that follows.
     */
    private void loadReadyEnterMain() {
        LogUtil.d("打印启动速度顺序");
        initSkin();
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));
        initPermissionsSDK();
    }


    /**
     * Picks the server hosts and then continues to loadLock. A debug build can use dev or staging
     * presets ("auto_dev" is checked before "auto_istest"), or production with a single lookup. A
     * release build sets production defaults and runs initDNS, which retries and can show a
     * dialog.
     */
    private void setMoveHost() {
        LogUtil.d("打印启动速度顺序");
        if (AppConfig.isDebug) {
            if (PreferenceHelper.ins().getBooleanShareData("auto_dev", false)) {
                ServerAddressManager.DEFAULT_BASE_ADDRESS = "http://login-test.dev.example/";
                ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = "http://api-test.dev.example/";
                ServerAddressManager.PAY_HOM_PATH = "http://pay-test.dev.example/";
                loadLock();
            } else if (PreferenceHelper.ins().getBooleanShareData("auto_istest", false)) {
                ServerAddressManager.DEFAULT_BASE_ADDRESS = "http://login-test.staging.example/";
                ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = "http://api-test.staging.example/";
                ServerAddressManager.PAY_HOM_PATH = "http://pay-test.staging.example/";
                loadLock();
            } else {
                ServerAddressManager.DEFAULT_BASE_ADDRESS = "https://login.service.example/";
                ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = "https://api.service.example/";
                ServerAddressManager.PAY_HOM_PATH = "https://pay.service.example/";

                // One attempt only (m = 0); a failure falls back to the cache here instead of
                // retrying.
                API_Host.ins().getStartDHost(TAG, true, 0, new StringCallback() {
                    @Override
                    public boolean onStringResponse(String mContent, int mErrorCode, String errMessage, int method, boolean failedFromCache) {
                        if (isFinishing()) {
                            return false;
                        }
                        try {
                            if (mErrorCode == 200 && !TextUtils.isEmpty(mContent)) {
                                PreferenceHelper.ins().storeShareStringData("do_main_host", mContent);
                                PreferenceHelper.ins().commit();
                                Host_Info info = new Gson().fromJson(mContent, Host_Info.class);
                                String domain_login = info.getHost().get("login");
                                String domain_api = info.getHost().get("api");
                                String domain_pay = info.getHost().get("wapi");
                                ServerAddressManager.DEFAULT_BASE_ADDRESS = domain_login + "/";
                                ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = domain_api + "/";
                                ServerAddressManager.PAY_HOM_PATH = domain_pay + "/";
                                loadLock();
                            } else {
                                // The response body is the default value, so with no cache a
                                // non-empty failed body is parsed, and an empty one leaves the
                                // production hosts set above.
                                String data = PreferenceHelper.ins().getStringShareData("do_main_host", mContent);
                                if (!TextUtils.isEmpty(data)) {
                                    Host_Info info = new Gson().fromJson(data, Host_Info.class);
                                    String domain_login = info.getHost().get("login");
                                    String domain_api = info.getHost().get("api");
                                    String domain_pay = info.getHost().get("wapi");
                                    ServerAddressManager.DEFAULT_BASE_ADDRESS = domain_login + "/";
                                    ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = domain_api + "/";
                                    ServerAddressManager.PAY_HOM_PATH = domain_pay + "/";
                                }
                                loadLock();
                            }
                        } catch (Exception e) {
                            ServerAddressManager.DEFAULT_BASE_ADDRESS = "https://login.service.example/";
                            ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = "https://api.service.example/";
                            ServerAddressManager.PAY_HOM_PATH = "https://pay.service.example/";
                            loadLock();
                        }

                        return false;
                    }
                });
            }
        } else {
            ServerAddressManager.DEFAULT_BASE_ADDRESS = "https://login.service.example/";
            ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = "https://api.service.example/";
            ServerAddressManager.PAY_HOM_PATH = "https://pay.service.example/";
            initDNS(0);
        }
    }

    /**
     * The cached result is cleared before the request, so a failed request leaves it empty instead
     * of holding the previous launch's value.
     */
    public void initSkin() {
        PreferenceHelper.ins().storeShareStringData("splash_image_result", "");
        PreferenceHelper.ins().commit();
        API_User.ins().getAppImage("", new StringCallback() {
            @Override
            public boolean onStringResponse(String mContent, int mErrorCode, String errMessage, int method, boolean failedFromCache) {
                if (!TextUtils.isEmpty(mContent)) {
                    if (mErrorCode == 200) {
                        PreferenceHelper.ins().storeShareStringData("splash_image_result", mContent);
                        PreferenceHelper.ins().commit();
                        // Only a 200 response with a body updates mAppSplashImage and the theme
                        // colours; other responses change nothing.
                        mAppSplashImage = new Gson().fromJson(mContent, AppSplashImageBean.class);
                        SkinSetting();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Shows the splash ad only when the layout has the ad_bom area and the ad config has at least
     * one code in its open code list. Otherwise it records "no" and leaves the splash through the
     * handler.
     */
    private void startAd() {
        View adBottom = findViewById(R.id.ad_bom);
        if (adBottom != null) {
            adBottom.setVisibility(View.VISIBLE);
            ad_bom_text = findViewById(R.id.ad_bom_text);
            if (tvADEntry != null && tvADEntry.getOpen() != null && tvADEntry.getOpen().getCode_list() != null && tvADEntry.getOpen().getCode_list().size() > 0) {
                umIsAd("yes");
                // ADSplashUtils gets the handler and showChanger; the splash is left later, from
                // showError or timerOut, not here.
                ADSplashUtils.ins().loadAdList(this, tvADEntry, showChanger, rl_ad, ad_bom_text, tvADEntry.getOpen().getCode_list(), adIcon, mHandler);
                LogUtil.d("打印启动速度顺序");
            } else {
                umIsAd("no");
                mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_LOAD_IMG, 1);
            }
        } else {
            umIsAd("no");
            mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_LOAD_IMG, 1);
        }
    }

    /**
     * Records once per startAd call whether an ad was configured ("yes" or "no").
     */
    private void umIsAd(String s) {
        HashMap<String, String> map = new HashMap<>();
        map.put("config", s);
        UMUpLog.upLog(this, "splash_ad_config", map);
    }


    /**
     * Second server step. Marks app_init_lock as 2, fetches the ad config into tvADEntry and ad
     * ids, and always continues to loadReadyEnterMain, even on failure, so startup is never stuck
     * on this request.
     */
    public void loadAdConfig() {
        app_init_lock = 2;
        if (NetworkUtil.isNetworkAvailable(this)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("release", AppConfig.isDebug ? "debug" : "release");
            UMUpLog.upLog(this, "start_splash", map);
        }
        API_AD.ins().adSDK(TAG, new JsonCallback() {
            @Override
            public boolean onJsonResponse(JSONObject openJsonObject, int errorCode, String errMessage, int method, boolean failedFromCache) {
                if (isFinishing()) {
                    return false;
                }
                // On failure tvADEntry keeps its earlier value, which is null on a first run, so
                // startAd then skips the ad.
                if (errorCode == 200 && openJsonObject != null) {
                    isLoadError = false;
                    String openJsonString = openJsonObject.toString();
                    tvADEntry = GsonUtils.json2Bean(openJsonString, TvADEntry.class);
                    if (tvADEntry != null) {
                        AdIDUtils.setADIDFromServe(tvADEntry.getInit_config());

                        ChannelConfig.isShowAdDownDialog = tvADEntry.getIs_show_ad_down_dialog();
                        // JSONObject.optInt gives 0 when the key is missing, so an absent field
                        // stores 0.
                        PreferenceHelper.ins().storeIntShareData("is_show_ad_down_dialog", openJsonObject.optInt("is_show_ad_down_dialog"));
                        PreferenceHelper.ins().commit();
                    }
                } else {
                    isLoadError = true;
                    ToastUtil.showBottomToast("网络异常，请检查网络后重试！");
                }
                loadReadyEnterMain();
                return false;
            }
        });
    }

    /**
     * First server step after hosts are chosen. It points HostConfig at the game host and fetches
     * the applock config into static AppConfig, ChannelConfig and SignCheck values, then always
     * calls loadAdConfig.
     */
    public void loadLock() {
        LogUtil.d("打印启动速度顺序");
        app_init_lock = 3;
        appindex = 1;
        HostConfig.baseAddress = ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME;
        API_Stting.ins().applock(TAG, new JsonCallback() {
            @Override
            public boolean onJsonResponse(JSONObject jsonObject, int errorCode, String errMessage, int method, boolean failedFromCache) {
                if (errorCode == 200 && jsonObject != null) {
                    isLoadError = false;
                    Gson gson = new Gson();
                    APPInit_Info applock = gson.fromJson(jsonObject.toString(), APPInit_Info.class);
                    AppConfig.isShowWeather = applock.getIs_show_weather();
                    AppConfig.locationSwitch = applock.getStart_location();
                    // applock 1 skips all the feature settings below and leaves their current
                    // values; any other value applies them.
                    if (applock.getApplock() != 1) {
                        // Can switch debug mode off after the hosts were already chosen with it
                        // on; only later reads of isDebug see the change.
                        if (applock.getIsLoadRelese() > 0) {
                            AppConfig.isDebug = false;
                        }
                        AppConfig.askNewsReplyCount = applock.getAsk_news_reply_count();
                        BaseActivity.IS_BAN_SCREENSHOTS = applock.getIs_ban_screenshots();
                        AppConfig.isShowRotaryTable = applock.getIs_show_rotary_table();
                        AppConfig.rotaryTableUrl = applock.getRotary_table_url();
                        AppConfig.signTableUrl = applock.getSign_table_url();
                        AppConfig.umengWeatherDesc = applock.getUmeng_weather_desc();
                        AppConfig.umengWeatherUrl = applock.getUmeng_weather_url();
                        AppConfig.adhg = applock.getADHG();
                        AppConfig.qutoutiaoAppList = applock.getQutoutiao_applist();

                        AppConfig.csjStartDeeplink = applock.isApp_csj_isstart_deeplink();

                        AppConfig.integralWallUrl = applock.getIntegral_wall_url();
                        AppConfig.shareContent = applock.getShare_content();
                        AppConfig.isTiktok = applock.getIs_tiktok();

                        ChannelConfig.xiaomi = applock.getXiaomi();
                        ChannelConfig.huawei = applock.getHuawei();
                        ChannelConfig.splashAdType = applock.getSplashADtype();
                        ChannelConfig.loadJladIntercept = applock.getIs_load_jlad_Intercept();
                    }
                    // The server's sign value is kept in SignCheck.realCer for the check() call in
                    // toMain.
                    SignCheck.getInstance(SplashActivity.this);
                    SignCheck.realCer = applock.getSign();
                    LogUtil.d("验证锁包2---" + applock.getApplock());
                    // Read later by SkinSetting and toMain, which both treat a missing value as 1.
                    PreferenceHelper.ins().storeIntShareData("applock", applock.getApplock());
                    PreferenceHelper.ins().commit();
                    appstyle = applock.getAppstyle();
                } else {
                    isLoadError = true;
                    ToastUtil.showBottomToast("网络异常，请检查网络后重试");
                }
                loadAdConfig();
                return false;
            }
        });

    }

    /**
     * Reset to false in onCreate; onRestart goes straight to MainActivity when it is true.
     */
    private boolean reGoMain = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the flag check below, so the application reference is stored even when the
        // splash finishes at once.
        AppConfig.application = this.getApplication();

        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought forward; finishing
        // here avoids running the startup chain again on top of a running app.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        reGoMain = false;
        setContentView(R.layout.activity_splash_aaa);
        initView();
    }

    /**
     * After consent, coming back to the splash retries the request that failed. Step 2 repeats
     * loadAdConfig and step 3 repeats loadLock, which goes on to loadAdConfig itself.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (reGoMain) {
            toMain("");
        }
        if (isAddPrivacy && AppConfig.privacyAgreed) {
            LogUtil.d("restart-------");
            LaunchManager.onTracePage(this, "page_onReStart", true);
            switch (app_init_lock) {
                case 2:
                    if (isLoadError) {
                        loadAdConfig();
                    }
                    break;
                case 3:
                    if (isLoadError) {
                        loadLock();
                    }
                default:
            }
        }
    }

    /**
     * Analytics page tracking starts only after consent. isAded re-posts the leave message,
     * covering a return to the splash after the ad timer has run out.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isAddPrivacy && AppConfig.privacyAgreed) {
            MobclickAgent.onPageStart(SplashActivity.class.getName());
            MobclickAgent.onResume(this);
            LogUtil.d("onResume-------");
            if (isAded) {
                mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_LOAD_IMG, 1);
            }

            LaunchManager.onTracePage(this, "page_onResume", false);
        }
    }

    /**
     * Launch tracing runs only after consent, like the other lifecycle hooks.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isAddPrivacy && AppConfig.privacyAgreed) {
            LaunchManager.onTracePage(this, "page_onStart", true);
        }
    }

    /**
     * Pauses analytics page tracking. A splash opened with "isback" finishes as soon as it is
     * paused, so it never stays behind other screens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isAddPrivacy && AppConfig.privacyAgreed) {
            MobclickAgent.onPageEnd(SplashActivity.class.getName());
            MobclickAgent.onPause(this);
            System.gc();
            if (getIntent().getBooleanExtra("isback", false)) {
                if (!this.isFinishing()) {
                    finish();
                }
            }
        }
    }

    /**
     * Records the stop in launch tracing, only after consent.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isAddPrivacy && AppConfig.privacyAgreed) {
            LaunchManager.onTracePage(this, "page_onStop", true);
        }
    }

    /**
     * Cancels pending SET_HOST, leave messages and the ad start runnable, so none of them run
     * against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Opens MainActivity and closes the splash. It forwards selected extras from the launch
     * intent, passes the deep-link newsid and the stored applock value, and applies the saved
     * night-mode choice when the app is unlocked.
     */
    private void toMain(String newsid) {


        // Night mode follows "system_style" only when applock is 0 and appstyle is 0. The mapping
        // is 0 follow system, 1 auto by time, 2 always light, 3 always dark; any other value
        // leaves the current mode.
        if (PreferenceHelper.ins().getIntShareData("applock", 1) == 0 && appstyle == 0) {
            switch (PreferenceHelper.ins().getIntShareData("system_style", 0)) {
                case 0:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

                    break;
                case 1:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_TIME);

                    break;
                case 2:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

                    break;
                case 3:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

                    break;
                default:
                    break;
            }
        }
        // These flags bring an existing MainActivity to the front instead of stacking a new one.
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Only non-empty extras are copied, each as a String, so empty or missing values never
        // reach MainActivity.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("msgType")))
            intent.putExtra("msgType", "" + getIntent().getStringExtra("msgType"));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("linkUrl")))
            intent.putExtra("linkUrl", "" + getIntent().getStringExtra("linkUrl"));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("isTraceup")))
            intent.putExtra("isTraceup", "" + getIntent().getStringExtra("isTraceup"));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("isTraceup")))
            intent.putExtra("isTraceup", "" + getIntent().getStringExtra("isTraceup"));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("newId")))
            intent.putExtra("newId", "" + getIntent().getStringExtra("newId"));
        if (!TextUtils.isEmpty(newsid))
            intent.putExtra("newsid", "" + newsid);
        // A failed check only sends an analytics event with the device id; navigation continues
        // either way.
        if (!SignCheck.getInstance(SplashActivity.this).check()) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "1");
            map.put("isSign", "" + String.valueOf(SignCheck.isAddSingn));
            map.put("dvid_xw", PhoneInfoUtil.getOneDeviceId(AppConfig.getContext()) + "____T1");
            UMUpLog.upLog(SplashActivity.this, "um_sign_yz", map);
        }
        intent.putExtra("applock", PreferenceHelper.ins().getIntShareData("applock", 1));
        LogUtil.d("验证锁包1---" + PreferenceHelper.ins().getIntShareData("applock", 1));


        LogUtil.d("打印启动速度顺序");

        // ProjectionManager is created only for applock 0, using the application context so that
        // it does not hold this splash.
        if (PreferenceHelper.ins().getIntShareData("applock", 1) == 0) {
            AppConfig.projectionManager = new ProjectionManager(this.getApplication());
        }

        // The splash finishes after starting MainActivity, so Back from the main screen does not
        // return to it.
        startActivity(intent);
        finish();
    }

}
