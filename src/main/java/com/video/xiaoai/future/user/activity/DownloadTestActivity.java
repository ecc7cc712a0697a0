/*
 * Lists the m3u8 download tasks saved under the preference key "download_list" as plain text rows.
 * The page title and the row drawing come from AlbumDetailActivity's shared helpers. Nothing is
 * requested from the network, and the rows are fixed once initData has run.
 */
package com.video.xiaoai.future.user.activity;

import android.app.Activity;
import android.content.Intent;

import com.video.xiaoai.R;
import com.video.xiaoai.future.rankalbum.activity.AlbumDetailActivity;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.GsonUtils;
import com.video.xiaoai.utils.PreferenceHelper;

import java.util.ArrayList;

import jaygoo.library.dowloadm3u8.bean.DownLoadBean;

/**
 * My downloads: the m3u8 download tasks kept in the preferences ("download_list", as JSON), each
 * with its name, progress and episodes done.
 */
public class DownloadTestActivity extends BaseActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, DownloadTestActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list_aaa;
    }

    @Override
    public void initView() {
        // Reuses AlbumDetailActivity's header helper to show the title 我的下载.
        AlbumDetailActivity.head(this, "我的下载");
    }

    @Override
    public void initData() {
        // A missing key reads as an empty string. The null check below covers the case where
        // parsing that, or bad JSON, yields no list.
        ArrayList<DownLoadBean> tasks = GsonUtils.jsonToList(PreferenceHelper.ins().getStringShareData("download_list", ""), DownLoadBean.class);
        ArrayList<String> rows = new ArrayList<>();
        if (tasks != null) {
            // Each row reads name, progress and episode count joined by two spaces, e.g. "Show  50
            // 3" for a task at 50 with 3 episodes.
            for (DownLoadBean task : tasks) rows.add(task.getVname() + "  " + task.getDprogress() + "  " + task.getVcount());
        }
        // With no saved tasks, an empty list goes to rows and the page shows no rows.
        AlbumDetailActivity.rows(this, rows);
    }
}
