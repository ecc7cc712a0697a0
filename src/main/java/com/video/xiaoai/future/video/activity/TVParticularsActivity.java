/*
 * The detail page for one id. initView builds the player and a three-column grid of
 * recommendations. initData requests the detail, then fills the title and description, refills the
 * recommendation list and starts playback of play_url. The recommendation list is owned here and
 * shared with the adapter, so it is changed in place and followed by a notify call. Tapping a
 * recommendation opens another detail page on top of this one.
 */
package com.video.xiaoai.future.video.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ls.library.http.StringCallback;
import com.tencent.liteav.demo.pl.SuperPlayerModel;
import com.video.xiaoai.R;
import com.video.xiaoai.future.video.adapter.VideoRecommendStyleAdapter;
import com.video.xiaoai.server.api.API_TV;
import com.video.xiaoai.server.entry.TVParticularsInfo;
import com.video.xiaoai.server.entry.VideoThmeStyleModel;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.GsonUtils;
import com.video.xiaoai.utils.views.tencentview.MySuperPlayerView;

import java.util.ArrayList;

/**
 * The video detail of an id: the title loaded by its id and played, and the recommendations
 * beside it; a recommendation opens its own detail.
 */
public class TVParticularsActivity extends BaseActivity {
    private static final String TAG = "TVParticularsActivity";
    /**
     * Final and shared with the adapter, so refreshes clear and refill this same object instead of
     * replacing it.
     */
    private final ArrayList<VideoThmeStyleModel> recommends = new ArrayList<>();
    /**
     * Built in initView, which must run before the detail callback calls notifyDataSetChanged on
     * it.
     */
    private VideoRecommendStyleAdapter recommendAdapter;
    private MySuperPlayerView playerView;

    /**
     * Stores the id under "id", which initData sends to the detail request.
     */
    public static void instens(Context context, String id) {
        Intent intent = new Intent(context, TVParticularsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Reports a recommendation tap by its position in recommends.
     */
    public interface OnRecommendClickListener {
        void onItemClick(int position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tv_particulars_aaa;
    }

    @Override
    public void initView() {
        findViewById(R.id.ib_back).setOnClickListener(this);
        playerView = findViewById(R.id.superVodPlayerView);
        RecyclerView recyclerView = findViewById(R.id.rv_recommend);
        // Three columns, so the recommendations fill the grid row by row, three to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recommendAdapter = new VideoRecommendStyleAdapter(this, recommends, 3,
                position -> instens(TVParticularsActivity.this, recommends.get(position).getId()));
        recyclerView.setAdapter(recommendAdapter);
    }

    @Override
    public void initData() {
        // The id extra goes to getTvDetail, and the answer is parsed as TVParticularsInfo.
        API_TV.ins().getTvDetail(TAG, getIntent().getStringExtra("id"), new StringCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int requestCode, boolean isCache) {
                // On a non-200 code, an empty body or a finishing page, the title, recommendations
                // and player stay empty.
                if (code != 200 || TextUtils.isEmpty(body) || isFinishing()) return false;
                TVParticularsInfo detail = GsonUtils.json2Bean(body, TVParticularsInfo.class);
                VideoThmeStyleModel info = detail.getInfo();
                ((TextView) findViewById(R.id.ll_title_bar).findViewById(R.id.tv_title)).setText(info.getTitle());
                ((TextView) findViewById(R.id.tv_des)).setText(info.getNews_typeN() + " · " + info.getScore() + "\n" + info.getSub_title());
                // Clears first, so the old entries go even when the new answer has no
                // recommendations.
                recommends.clear();
                if (detail.getRecommend_list() != null) recommends.addAll(detail.getRecommend_list());
                // The whole grid is redrawn, because the list may have changed size.
                recommendAdapter.notifyDataSetChanged();
                SuperPlayerModel model = new SuperPlayerModel();
                // The play_url of the detail, with the info title shown in the player.
                model.videoURL = detail.getPlay_url();
                model.title = info.getTitle();
                playerView.playWithMode(model);
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player after the activity's own pause work.
        playerView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, while the activity still holds it.
        playerView.release();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Back is the only view given this listener, and it closes the page.
        if (v.getId() == R.id.ib_back) finish();
    }
}
