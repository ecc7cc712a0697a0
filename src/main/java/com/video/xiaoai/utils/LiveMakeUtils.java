/*
 * Reads the app's label, and loads a JSON list of strings stored under the MAKE_LIVE preference.
 * The list is loaded for either a TV list item or a video theme item. Both setLiveMake overloads
 * read the same stored list, whatever item type is passed.
 */
package com.video.xiaoai.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.video.xiaoai.server.entry.TvListBean;
import com.video.xiaoai.server.entry.VideoThmeStyleModel;

import java.util.ArrayList;

public class LiveMakeUtils {
    private String[] mPermissionList = {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    /**
     * Resolves the label resource of this app's own package. Returns null if either lookup throws,
     * for example when the label is a literal, labelRes is 0 and getString fails.
     */
    public synchronized String getAppName(Context context) {
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    public void setLiveMake(Context context, TvListBean bean, LiveMackCall liveMackCall) {
        String liveJson = PreferenceHelper.ins().getStringShareData("MAKE_LIVE","");
        ArrayList<String> liveList;
        // An empty or absent preference gives a fresh empty list; otherwise the stored text must
        // be a JSON array of strings for jsonToList.
        if (TextUtils.isEmpty(liveJson)) {
            liveList = new ArrayList<>();
        } else {
            liveList = GsonUtils.jsonToList(liveJson, String.class);
        }

    }

    public void setLiveMake(Context context, VideoThmeStyleModel bean, LiveMackCall liveMackCall) {
        String liveJson = PreferenceHelper.ins().getStringShareData("MAKE_LIVE","");
        ArrayList<String> liveList;
        if (TextUtils.isEmpty(liveJson)) {
            liveList = new ArrayList<>();
        } else {
            liveList = GsonUtils.jsonToList(liveJson, String.class);
        }
    }

    /**
     * Callback with a single no-argument success notification.
     */
    public interface LiveMackCall {
        void succeed();
    }
}
