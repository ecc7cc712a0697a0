/*
 * Header layout that shows a horizontal row of hot items, a three-column grid of cloud items and a
 * fixed news heading. The constructors wire nothing. onFinishInflate looks up the child views and
 * builds both adapters over this view's own hotList and cloudList, so the view must be inflated
 * from XML containing those ids before setData is called. setData refills both lists and notifies
 * the adapters, and the click listeners read the same lists by position.
 */
package com.video.xiaoai.utils.majia.head;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ls.library.widget.recycle.BaseRecyclerAdapter;
import com.video.xiaoai.R;
import com.video.xiaoai.future.video.activity.TVParticularsActivity;
import com.video.xiaoai.server.entry.FilterTVBean;
import com.video.xiaoai.server.entry.HotCloudVideoBean;

import java.util.ArrayList;

public class HomeHeadView extends LinearLayout {

    //hot
    private TextView hotTv;
    private RecyclerView hotRv;

    //cloud
    private TextView cloudTv;
    private RecyclerView cloudRv;

    //资讯
    private TextView zxTv;

    private Context mContext;

    private HotVideoAdapter hotVideoAdapter;
    /**
     * Shared with hotVideoAdapter and its click listener; being final, both keep pointing at the
     * list setData refills.
     */
    private final ArrayList<FilterTVBean> hotList = new ArrayList<>();

    private CloudVideoAdapter cloudVideoAdapter;
    private final ArrayList<FilterTVBean> cloudList = new ArrayList<>();

    public HomeHeadView(Context context) {
        super(context);
    }

    public HomeHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Must run after the children are inflated and after mContext is set, since every lookup and
     * adapter here depends on both.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void initView() {
        hotTv = findViewById(R.id.hotTv);
        cloudTv = findViewById(R.id.cloudTv);
        hotRv = findViewById(R.id.hotRv);
        cloudRv = findViewById(R.id.cloudRv);
        zxTv = findViewById(R.id.zxTv);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotVideoAdapter = new HotVideoAdapter(mContext, hotList);
        hotRv.setLayoutManager(manager);
        hotRv.setAdapter(hotVideoAdapter);
        hotVideoAdapter.setmDataList(hotList);
        hotVideoAdapter.notifyDataSetChanged();

        hotVideoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, long itemId) {
                // Indexes hotList directly, which holds only while the adapter's rows stay in step
                // with that list; setData notifies right after each change.
                TVParticularsActivity.instens(mContext, hotList.get(position).getNews_id());
            }
        });

        // Three spans per row; CloudVideoAdapter's position % 3 margin logic relies on this count.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 3);
        cloudVideoAdapter = new CloudVideoAdapter(mContext, cloudList);
        cloudRv.setAdapter(cloudVideoAdapter);
        cloudRv.setLayoutManager(mGridLayoutManager);
        cloudVideoAdapter.setmDataList(cloudList);
        cloudVideoAdapter.notifyDataSetChanged();

        cloudVideoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, long itemId) {
                TVParticularsActivity.instens(mContext, cloudList.get(position).getNews_id());
            }
        });

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Set before initView, which passes mContext into both adapters and the click listeners.
        mContext = getContext();
        initView();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(HotCloudVideoBean mVideoBean) {
        //清空数据
        hotList.clear();
        cloudList.clear();

        // A null bean skips titles and data, so the titles keep their previous text while both
        // lists stay empty from the clears above.
        if (mVideoBean != null) {
            //标题
            hotTv.setText(mVideoBean.getHot_name());
            cloudTv.setText(mVideoBean.getYun_name());
            //数据
            if (mVideoBean.getHot() != null && !mVideoBean.getHot().isEmpty()) {
                hotList.addAll(mVideoBean.getHot());
            }
            if (mVideoBean.getYun() != null && !mVideoBean.getYun().isEmpty()) {
                cloudList.addAll(mVideoBean.getYun());
            }

            //资讯
            zxTv.setText("影视资讯");
        }
        // Runs even when mVideoBean is null, so the cleared lists reach the screen.
        hotVideoAdapter.notifyDataSetChanged();
        cloudVideoAdapter.notifyDataSetChanged();
    }
}
