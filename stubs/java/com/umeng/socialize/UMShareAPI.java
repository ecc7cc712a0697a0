// Stand-in for the Umeng share and sign-in SDK (WeChat and QQ sign-in), which can't be had: a
// sign-in answers with the identity that the run sets for that platform through setIdentity (the
// profile map, e.g. uid, name, iconurl, gender, accessToken), and with an error when none is set.
// Answers are posted on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> IDENTITIES = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Sets the identity that a sign-in with this platform answers; null clears it. */
    public static synchronized void setIdentity(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            IDENTITIES.remove(platform);
        } else {
            IDENTITIES.put(platform, new HashMap<>(profile));
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile;
        synchronized (UMShareAPI.class) {
            profile = IDENTITIES.containsKey(platform) ? new HashMap<>(IDENTITIES.get(platform)) : null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (profile != null) {
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
            } else {
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new IllegalStateException("no " + platform + " identity"));
            }
        });
    }
}
