package com.video.xiaoai.future.rankalbum.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.library.http.StringCallback;
import com.video.xiaoai.R;
import com.video.xiaoai.future.video.activity.TVParticularsActivity;
import com.video.xiaoai.server.api.API_TV;
import com.video.xiaoai.server.entry.RankInfo;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.GsonUtils;

import java.util.ArrayList;

/**
 * An album: the titles listed under its id, headed by the column it was opened from; a row opens
 * the title's detail.
 */
public class AlbumDetailActivity extends BaseActivity {
    private static final String TAG = "AlbumDetailActivity";

    public static void startActivity(Activity activity, String id, String column) {
        activity.startActivity(intent(activity, AlbumDetailActivity.class, id, column));
    }

    static Intent intent(Activity activity, Class<?> page, String id, String column) {
        Intent intent = new Intent(activity, page);
        intent.putExtra("id", id);
        intent.putExtra("column", column);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list_aaa;
    }

    @Override
    public void initView() {
        TextView title = findViewById(R.id.tv_title);
        title.setText(getIntent().getStringExtra("column"));
        title.setOnClickListener(this);
    }

    @Override
    public void initData() {
        API_TV.ins().getListbyColumnt(TAG, getIntent().getStringExtra("id"), 1, new StringCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int requestCode, boolean isCache) {
                if (code != 200 || TextUtils.isEmpty(body) || isFinishing()) return false;
                ArrayList<RankInfo.Lists> list = GsonUtils.json2Bean(body, RankInfo.class).getList();
                ArrayList<String> titles = new ArrayList<>();
                for (RankInfo.Lists item : list) titles.add(item.getTitle());
                findViewById(R.id.tv_empty).setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
                ListView listView = findViewById(R.id.lv_list);
                listView.setAdapter(new ArrayAdapter<>(AlbumDetailActivity.this, android.R.layout.simple_list_item_1, titles));
                listView.setOnItemClickListener((parent, view, position, id) ->
                        TVParticularsActivity.instens(AlbumDetailActivity.this, list.get(position).getId()));
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title) finish();
    }
}
