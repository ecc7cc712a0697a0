/*
 * Shows a six-model window of a list, and switchPage rotates the window forward through the list.
 * Models whose show type equals VideoRecommendStyleAdapter.TYPE_AD get the ad item layout, and all
 * other models get the three-item layout. Each holder receives the name, the style name, its
 * position and the visible list. A bind that throws shows a feedback toast instead of crashing.
 */
package com.video.xiaoai.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.library.log.LogUtil;
import com.video.xiaoai.R;
import com.video.xiaoai.future.video.holder.VideoRootHolder;
import com.video.xiaoai.server.entry.VideoThmeStyleModel;
import com.video.xiaoai.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoRootThreeItemAdapter extends RecyclerView.Adapter {
    private List<VideoThmeStyleModel> models = null;
    private ArrayList<Integer> selectPo = new ArrayList<>();
    private List<VideoThmeStyleModel> visibleModels = new ArrayList<>();
    private static final String TAG = "VideoThmeStyleAdapter";
    private Context context;
    /**
     * Window size for the constructor slice and each switchPage rotation.
     */
    private int PAGE_SIZE = 6;
    private String name;
    private String styleName;


    /**
     * name and styleName are passed to VideoRootHolder in that order. With fewer than six models,
     * visibleModels is the caller's list itself.
     */
    public VideoRootThreeItemAdapter(Context context, List<VideoThmeStyleModel> models, String name, String styleName) {
        this.context = context;
        this.models = models;
        if (models.size() >= PAGE_SIZE) {
            visibleModels.addAll(models.subList(0, PAGE_SIZE));
        } else {
            visibleModels = models;
        }

        this.name = name;
        this.styleName = styleName;
    }

    /**
     * Moves the visible page to the end of the full list and shows the next six, keeping the full
     * list's size. Example: 1..8 with 1..6 visible becomes 7,8,1,2,3,4,5,6 with 7,8,1,2,3,4
     * visible.
     */
    public void switchPage() {
        try {
            // Equal sizes mean nothing is hidden: either fewer than six models, so both fields
            // hold one list, or exactly six.
            if (models == null || visibleModels == null || models.size() == visibleModels.size())
                return;
            models.addAll(visibleModels);
            models.subList(0, PAGE_SIZE).clear();
            visibleModels.clear();

            visibleModels.addAll(models.subList(0, PAGE_SIZE));
            notifyDataSetChanged();
        } catch (Exception e) {
            // A failed rotation is only logged, and the adapter is not refreshed.
            LogUtil.d("切换失败--" + e.toString());
        }
    }


    @Override
    public int getItemCount() {
        return visibleModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Ad models get their own view type so that onCreateViewHolder picks the ad layout. All
        // others use the default type 0.
        if (visibleModels.get(position).getShowType() == VideoRecommendStyleAdapter.TYPE_AD) {
            return VideoRecommendStyleAdapter.TYPE_AD;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            VideoRootHolder vh = (VideoRootHolder) holder;
            vh.bind(context, position, visibleModels);
        } catch (Exception e) {
            // Any exception thrown by a bind is turned into this toast, leaving that row unbound.
            ToastUtil.showBottomToast("页面故障了，请到设置-反馈您的问题");
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VideoRecommendStyleAdapter.TYPE_AD) {
            view = LayoutInflater.from(context).inflate(R.layout.ad_item_tv_aaa, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.three_slide_layout_aaa, parent, false);
        }
        return new VideoRootHolder(view, viewType, name, styleName);
    }
}
