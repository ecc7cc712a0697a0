/*
 * Shows one of three lists of the signed-in user's titles, picked by the intent's "type". The same
 * type picks the page title from TITLES and is sent to the server. Header and list drawing come
 * from AlbumDetailActivity's helpers, whose titles callback receives the answer.
 */
package com.video.xiaoai.future.user.activity;

import android.app.Activity;
import android.content.Intent;

import com.video.xiaoai.R;
import com.video.xiaoai.future.rankalbum.activity.AlbumDetailActivity;
import com.video.xiaoai.server.api.API_User;
import com.video.xiaoai.utils.BaseActivity;

/**
 * The signed-in user's titles of a type (1 watch history, 2 favourites, 3 follow-ups); a row opens
 * the title's detail.
 */
public class HistoryActivity extends BaseActivity {
    private static final String TAG = "HistoryActivity";
    /**
     * Indexed by type minus one: 1 gives 观看历史, 2 gives 我的收藏, 3 gives 我的追更. type must be 1 to 3, or
     * the lookup throws.
     */
    private static final String[] TITLES = {"观看历史", "我的收藏", "我的追更"};

    /**
     * Without a type, the watch-history list opens.
     */
    public static void startActivity(Activity activity) {
        startActivity(activity, 1);
    }

    public static void startActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, HistoryActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list_aaa;
    }

    @Override
    public void initView() {
        // A missing "type" extra reads as 1, matching the default in initData.
        AlbumDetailActivity.head(this, TITLES[getIntent().getIntExtra("type", 1) - 1]);
    }

    @Override
    public void initData() {
        // The same type read in initView goes to the request, so the title and the list always
        // agree.
        API_User.ins().getHistoryList(TAG, getIntent().getIntExtra("type", 1), AlbumDetailActivity.titles(this));
    }
}
