/*
 * Shows a window of six models from a list and rotates it on switchPage, with a single view type
 * and a two-item layout. Each holder is built with the name and style name and bound with its
 * position, while the item count comes from the visible window. Errors during rotation are dropped
 * silently.
 */
package com.video.xiaoai.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.library.log.LogUtil;
import com.video.xiaoai.R;
import com.video.xiaoai.future.video.holder.VideoTwoItemHolder;
import com.video.xiaoai.server.entry.VideoThmeStyleModel;

import java.util.ArrayList;
import java.util.List;

public class VideoRootTwoItemAdapter extends RecyclerView.Adapter {
    private List<VideoThmeStyleModel> models = null;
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
     * name and styleName go to VideoTwoItemHolder in that order.
     */
    public VideoRootTwoItemAdapter(Context context, List<VideoThmeStyleModel> models, String name, String styleName) {
        this.context = context;
        this.models = models;
        // Logs the full and visible sizes; at this point the visible size is always 0.
        LogUtil.d("打印长度--" + models.size() + "---" + visibleModels.size());
        if (models.size() >= PAGE_SIZE) {
            visibleModels.clear();
            visibleModels.addAll(models.subList(0, PAGE_SIZE));
        } else {
            // With fewer than six models, both fields hold one list, which blocks switchPage's
            // rotation.
            visibleModels = models;
        }

        this.name = name;
        this.styleName = styleName;
    }

    /**
     * Rotation: the visible six go to the end of the full list, the first six are dropped, and the
     * new first six become visible. Example: 1..7 with 1..6 visible becomes 7,1,2,3,4,5,6 with
     * 7,1,2,3,4,5 visible.
     */
    public void switchPage() {
        try {
            if (models == null || visibleModels == null || models.size() == visibleModels.size())
                return;
            LogUtil.d("打印长度--" + models.size() + "---" + visibleModels.size());
            models.addAll(visibleModels);
            LogUtil.d("打印长度--" + models.size() + "---" + visibleModels.size());
            models.subList(0, PAGE_SIZE).clear();
            visibleModels.clear();

            visibleModels.addAll(models.subList(0, PAGE_SIZE));
            // Any exception in the rotation is swallowed without a refresh or a log entry.
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }


    @Override
    public int getItemCount() {
        return visibleModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Always the default type 0, matching the single layout in onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoTwoItemHolder vh = (VideoTwoItemHolder) holder;
        vh.bind(context, position, models);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.two_slide_layout_aaa_aaa, parent, false);

        return new VideoTwoItemHolder(view, viewType, name, styleName);
    }
}
