package com.video.xiaoai.future.user.activity;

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
import com.video.xiaoai.server.api.API_User;
import com.video.xiaoai.server.entry.RankInfo;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.GsonUtils;

import java.util.ArrayList;

/**
 * The signed-in user's titles of a type (1 watch history, 2 favourites, 3 follow-ups); a row opens
 * the title's detail.
 */
public class HistoryActivity extends BaseActivity {
    private static final String TAG = "HistoryActivity";
    private static final String[] TITLES = {"观看历史", "我的收藏", "我的追更"};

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
        TextView title = findViewById(R.id.tv_title);
        title.setText(TITLES[getIntent().getIntExtra("type", 1) - 1]);
        title.setOnClickListener(this);
    }

    @Override
    public void initData() {
        API_User.ins().getHistoryList(TAG, getIntent().getIntExtra("type", 1), new StringCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int requestCode, boolean isCache) {
                if (code != 200 || TextUtils.isEmpty(body) || isFinishing()) return false;
                ArrayList<RankInfo.Lists> list = GsonUtils.json2Bean(body, RankInfo.class).getList();
                ArrayList<String> titles = new ArrayList<>();
                for (RankInfo.Lists item : list) titles.add(item.getTitle());
                findViewById(R.id.tv_empty).setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
                ListView listView = findViewById(R.id.lv_list);
                listView.setAdapter(new ArrayAdapter<>(HistoryActivity.this, android.R.layout.simple_list_item_1, titles));
                listView.setOnItemClickListener((parent, view, position, id) ->
                        TVParticularsActivity.instens(HistoryActivity.this, list.get(position).getId()));
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title) finish();
    }
}
