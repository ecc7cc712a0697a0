/*
 * Wraps UMShareAPI.getPlatformInfo for one activity. The profile map that Umeng returns is read by
 * fixed keys and passed on as the five onSuccess arguments, and an error's message goes to
 * onFailed.
 */
package com.video.xiaoai.utils.umeng;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * WeChat and QQ sign-in through Umeng: asks the platform for the user's profile and hands its
 * fields to the LoginCallBack.
 */
public class UMLoginUtil {
    /**
     * Used both to get the UMShareAPI instance and as the activity the sign-in runs from.
     */
    private final Activity activity;

    public UMLoginUtil(Activity activity) {
        this.activity = activity;
    }

    public void login(SHARE_MEDIA platform, LoginCallBack callBack) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // A missing key becomes a null argument, since Map.get returns null for it; the
                // "uid" value is passed as the unionid.
                callBack.onSuccess(data.get("uid"), data.get("name"), data.get("iconurl"), data.get("gender"), data.get("accessToken"));
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                // Throwable.getMessage may be null, so the callback can receive null.
                callBack.onFailed(t.getMessage());
            }
        });
    }
}
