/*
 * Gives albums flagged as new a launch point of their own: the page and all its behaviour come
 * from AlbumDetailActivity, and only the activity class changes.
 */
package com.video.xiaoai.future.rankalbum.activity;

import android.app.Activity;

/**
 * An album in its new style (special_info.is_new 1): the album page under its own name.
 */
public class AllBumNewActivity extends AlbumDetailActivity {

    /**
     * The inherited intent helper gets this class, the album id and the column, so the page opens
     * as AllBumNewActivity.
     */
    public static void startActivity(Activity activity, String id, String column) {
        activity.startActivity(intent(activity, AllBumNewActivity.class, id, column));
    }
}
