/*
 * Shows the cover, title and comment of a title that has no playable video. Only its tv_id is
 * passed in, and the fields are filled from the info request once it answers. Back is the only
 * control.
 */
package com.video.xiaoai.future.video.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ls.library.base.BaseActivity;
import com.ls.library.http.StringCallback;
import com.video.xiaoai.R;
import com.video.xiaoai.server.api.API_TV;
import com.video.xiaoai.server.entry.FilterTVBean;
import com.video.xiaoai.utils.GsonUtils;

/**
 * A title that has no video to play: its cover, title and comment, loaded by its tv_id.
 */
public class TVNotVideoActivity extends BaseActivity {
    /**
     * Used as the tag of the info request.
     */
    private static final String TAG = "TVNotVideoActivity";

    public static void startActivity(Context context, String tvId) {
        Intent intent = new Intent(context, TVNotVideoActivity.class);
        // Stored under "tv_id", which initData reads back.
        intent.putExtra("tv_id", tvId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tv_not_video;
    }

    @Override
    public void initView() {
        // Back is the only view given this listener.
        findViewById(R.id.ib_back).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The tv_id from the intent goes to getTvInfo, and the answer is parsed as a FilterTVBean.
        API_TV.ins().getTvInfo(TAG, getIntent().getStringExtra("tv_id"), new StringCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int requestCode, boolean isCache) {
                // An answer that is not 200, is empty, or arrives while the page is finishing
                // leaves the empty layout in place.
                if (code != 200 || TextUtils.isEmpty(body) || isFinishing()) return false;
                FilterTVBean bean = GsonUtils.json2Bean(body, FilterTVBean.class);
                ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
                ((TextView) findViewById(R.id.tv_comment)).setText(bean.getComment());
                // Glide shows def_fanqie_aaa until the cover has loaded, and keeps it if there is
                // no cover to load.
                Glide.with(TVNotVideoActivity.this).load(bean.getVer_pic()).placeholder(R.drawable.def_fanqie_aaa)
                        .into((ImageView) findViewById(R.id.iv_cover));
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) finish();
    }
}
