/*
 * Holds the app's settings and shared helpers. Static fields carry switches that other code reads
 * and writes, and application is filled by init. getContext falls back to
 * GameVideoApplication.instance until init runs. The helpers cover screen size, the status bar,
 * night mode, local IP, the stored location's city, cover marks and a share chooser.
 */
package com.video.xiaoai;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qweather.sdk.Callback;
import com.qweather.sdk.QWeather;
import com.qweather.sdk.parameter.geo.GeoCityLookupParameter;
import com.qweather.sdk.response.error.ErrorResponse;
import com.qweather.sdk.response.geo.GeoCityLookupResponse;
import com.video.xiaoai.future.video.utils.ProjectionManager;
import com.video.xiaoai.region.StatusBarUtils;
import com.video.xiaoai.server.entry.UserDataCall;
import com.video.xiaoai.utils.PreferenceHelper;
import com.video.xiaoai.utils.logic.UserManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The app's switches (most come from the server's app-init answer at the start) and its screen,
 * network and user helpers.
 */
public class AppConfig {
    /**
     * The instance exists only to run init; every other member is static.
     */
    private static final AppConfig INSTANCE = new AppConfig();

    /**
     * Null until init runs; getContext covers that gap.
     */
    public static Application application;

    public static boolean isAdSdkInit;
    public static boolean isDebug;
    /** The user agreed to the privacy policy (at the start, or before). */
    public static boolean privacyAgreed;
    public static boolean csjStartDeeplink;
    public static int isShowWeather;
    public static int askNewsReplyCount;
    public static int isShowRotaryTable;
    public static String rotaryTableUrl;
    public static String signTableUrl;
    public static String umengWeatherDesc;
    public static String umengWeatherUrl;
    public static int adhg;
    public static String qutoutiaoAppList;
    public static String integralWallUrl;
    public static int isTiktok;
    /** The casting manager (a ProjectionManager), made at the start in full mode. */
    public static ProjectionManager projectionManager;

    public static boolean adUploadDisabled;
    public static boolean debugMode;
    public static boolean csjDisabled;
    public static boolean isTestAd;
    public static boolean supportDeepLink;

    /** 0 hides the login row; 1 signs in through the login screen. */
    public static int loginMode = 1;
    public static int historyLoginMode;
    public static boolean loginFlag;
    public static int vipSwitch;
    public static String feedbackMode;
    public static int forumRedCount;
    public static String shareContent;
    public static String hideHistory;
    public static String switchState;
    public static boolean needRefreshSelected;
    /**
     * A shared, mutable list that any caller may change.
     */
    public static ArrayList<Integer> idList = new ArrayList<>();
    public static int locationSwitch;

    public static AppConfig ins() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        // Lets code that runs before init still get a context.
        return application != null ? application : GameVideoApplication.instance;
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getScreenWidth() {
        // Resources.getSystem reports the whole display's metrics, whatever the calling window or
        // app context is.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // The context argument is not used; the height comes from StatusBarUtils.
        return StatusBarUtils.getStatusBarHeight();
    }

    /** The height of the bar that stands in for the title under a translucent status bar. */
    public static int getTitleBarHeight(Context context) {
        // Returns the status bar height, so both getters give the same number.
        return getStatusBarHeight(context);
    }

    /** The express ad view's accepted size in pixels: the screen width. */
    public static int getAdViewSize() {
        return getScreenWidth();
    }

    public static boolean isNightMode(Context context) {
        // A null context counts as day mode rather than throwing.
        return context != null && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDarkMode(Context context) {
        return isNightMode(context);
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** This device's address on the local network, for the TV to reach a stream served here. */
    public static String getLocalIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "127.0.0.1";
    }

    /** Reloads the signed-in user, then tells the call. */
    public static void refreshUserData(UserDataCall call) {
        UserManager.ins().loadUserInfo(call);
    }

    /** Looks up the city of the stored location ("lat"/"lng") and keeps it under "city_sort". */
    public static void loadCitySort() {
        String lat = PreferenceHelper.ins().getStringShareData("lat", "");
        String lng = PreferenceHelper.ins().getStringShareData("lng", "");
        // Without both coordinates stored there is nothing to look up, and "city_sort" is left as
        // it was.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return;
        }
        // The lookup takes longitude first: "lng,lat".
        QWeather.instance.geoCityLookup(new GeoCityLookupParameter(lng + "," + lat), new Callback<GeoCityLookupResponse>() {
            @Override
            public void onSuccess(GeoCityLookupResponse response) {
                // Stores the first match's adm1 and commits it; failures and exceptions leave the
                // stored city unchanged.
                PreferenceHelper.ins().storeShareStringData("city_sort", response.getLocation().get(0).getAdm1());
                PreferenceHelper.ins().commit();
            }

            @Override
            public void onException(Throwable throwable) {
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
            }
        });
    }

    /** A new location (or none) came in: its city is looked up again. */
    public static void onLocationFinished() {
        loadCitySort();
    }

    /** A cover's mark: its text, in the colour given (a "#rrggbb" part), on the given background. */
    public static void setMark(TextView view, String mark, String textColor, String bgColor) {
        // With no mark, the view is hidden and the colours are left alone.
        if (TextUtils.isEmpty(mark)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(mark);
        // A colour that is missing or cannot be parsed leaves the view's current colour.
        Integer color = parseColor(textColor);
        if (color != null) {
            view.setTextColor(color);
        }
        Integer bg = parseColor(bgColor);
        if (bg != null) {
            view.setBackgroundColor(bg);
        }
    }

    /** A cover's type label (the news type's name), hidden when there is none. */
    public static void setTypeMark(TextView view, String typeName) {
        if (TextUtils.isEmpty(typeName)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(typeName);
        }
    }

    private static Integer parseColor(String value) {
        // Returns null when the value has no '#'. Otherwise it parses from the first '#', so
        // "color:#ff0000 " becomes "#ff0000" after the trim.
        if (value == null || value.indexOf('#') < 0) {
            return null;
        }
        try {
            return Color.parseColor(value.substring(value.indexOf('#')).trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Offers the share text (and the image address, when asked) to the apps that can send it. */
    public static void showShareBoard(Activity activity, String content, boolean withImage, String imageUrl, String event) {
        if (activity == null || TextUtils.isEmpty(content)) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The image address is added on its own line after the text, and only when withImage is
        // set and there is an address.
        send.putExtra(Intent.EXTRA_TEXT, withImage && imageUrl != null ? content + "\n" + imageUrl : content);
        // A null title lets the system chooser use its default heading.
        activity.startActivity(Intent.createChooser(send, null));
    }
}
