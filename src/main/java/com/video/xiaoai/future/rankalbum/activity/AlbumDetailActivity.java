/*
 * Reads the album id and column name from the intent, heads the page with the column and lists the
 * titles the server returns for that id. head, rows and titles are static and take the activity,
 * so another page that uses the same layout ids can share them.
 */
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

    /**
     * Package-private so other pages in this package can build the same id and column extras for
     * their own class.
     */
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
        head(this, getIntent().getStringExtra("column"));
    }

    @Override
    public void initData() {
        API_TV.ins().getListbyColumnt(TAG, getIntent().getStringExtra("id"), 1, titles(this));
    }

    /** Heads a title list page with its name; a tap on the name goes back. */
    public static void head(Activity page, String name) {
        TextView title = page.findViewById(R.id.tv_title);
        title.setText(name);
        // The lambda captures page, so the listener finishes exactly the page it heads.
        title.setOnClickListener(v -> page.finish());
    }

    /** Shows the rows of the list page, or its empty text when there are none. */
    public static void rows(Activity page, ArrayList<String> rows) {
        // The empty text shows only for an empty row list; the adapter is set either way.
        page.findViewById(R.id.tv_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListView) page.findViewById(R.id.lv_list)).setAdapter(new ArrayAdapter<>(page, android.R.layout.simple_list_item_1, rows));
    }

    /** Lists the titles that the server answers; a row opens the title's detail. */
    public static StringCallback titles(Activity page) {
        return new StringCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int requestCode, boolean isCache) {
                // A failed or empty answer, or a closing page, leaves the list as it was.
                if (code != 200 || TextUtils.isEmpty(body) || page.isFinishing()) return false;
                ArrayList<RankInfo.Lists> list = GsonUtils.json2Bean(body, RankInfo.class).getList();
                ArrayList<String> titles = new ArrayList<>();
                // Titles are added in server order, so a row's position equals its index in list.
                for (RankInfo.Lists item : list) titles.add(item.getTitle());
                rows(page, titles);
                ((ListView) page.findViewById(R.id.lv_list)).setOnItemClickListener((parent, view, position, id) ->
                        TVParticularsActivity.instens(page, list.get(position).getId()));
                return false;
            }
        };
    }
}
