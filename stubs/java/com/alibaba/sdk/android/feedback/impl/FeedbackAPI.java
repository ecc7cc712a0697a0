// Stand-in for the Alibaba feedback SDK (a hosted service), which can't be had: the app's extra info
// is kept; the unread count answers what the run sets through setUnreadCount, else onError (nothing
// found), posted on the main thread.
package com.alibaba.sdk.android.feedback.impl;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

import org.json.JSONObject;

public final class FeedbackAPI {
    public static final int NOT_FOUND = -1;
    private static volatile JSONObject appExtInfo;
    private static volatile Integer unreadCount;

    private FeedbackAPI() {
    }

    /** Sets the unread feedback count the service answers; null means nothing found. */
    public static void setUnreadCount(Integer count) {
        unreadCount = count;
    }

    public static void setAppExtInfo(JSONObject info) {
        appExtInfo = info;
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        Integer count = unreadCount;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (count != null) {
                callback.onSuccess(count);
            } else {
                callback.onError(NOT_FOUND, "no feedback found");
            }
        });
    }
}
