// Stand-in for the Umeng analytics SDK, which can't be had: page, session, event and sign-in reports do
// nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
    }

    public static void onProfileSignIn(String userId) {
    }
}
