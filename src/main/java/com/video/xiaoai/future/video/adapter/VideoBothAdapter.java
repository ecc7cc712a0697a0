/*
 * Shows a five-model window of a longer list in rows and moves the window forward through the list
 * on loadMore. The first visible model takes one row and the rest are paired, so the row count is
 * 1 plus half of the remaining models, rounded up. Every row is one view type with one layout, and
 * the holder gets its shifted position, the visible list and the style id and name.
 */
package com.video.xiaoai.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.video.xiaoai.R;
import com.video.xiaoai.future.video.holder.VideoBothHolder;
import com.video.xiaoai.server.entry.VideoThmeStyleModel;

import java.util.ArrayList;
import java.util.List;

public class VideoBothAdapter extends RecyclerView.Adapter {
    private List<VideoThmeStyleModel> allModels = null;
    private List<VideoThmeStyleModel> visibleModels = new ArrayList<>();
    private static final String TAG = "VideoThmeStyleAdapter";
    private Context context;
    /**
     * Window size used by the constructor and loadMore; the row formula in getItemCount assumes
     * models come in pairs after the first.
     */
    private int PAGE_SIZE = 5;
    private String styleId;
    private String styleName;


    /**
     * With fewer than PAGE_SIZE models, visibleModels is the caller's own list. Otherwise it holds
     * a copy of the first five.
     */
    public VideoBothAdapter(Context context, List<VideoThmeStyleModel> models, String styleId, String styleName) {
        this.context = context;
        this.allModels = models;
        if (models.size() >= PAGE_SIZE) {
            visibleModels.addAll(models.subList(0, PAGE_SIZE));
        } else {
            visibleModels = models;
        }

        this.styleId = styleId;
        this.styleName = styleName;
    }


    /**
     * Rotates the full list. The visible page is appended, the first five are dropped, and the new
     * first five are shown, so the size stays the same. Example: A..G with A..E visible becomes
     * F,G,A,B,C,D,E with F,G,A,B,C visible.
     */
    public void loadMore() {
        try {
            // Equal sizes mean everything is already visible, either because the short list is the
            // same object or because there are exactly five models, so there is nothing to rotate.
            if (allModels != null && visibleModels != null && allModels.size() != visibleModels.size()) {
                allModels.addAll(visibleModels);
                allModels.subList(0, PAGE_SIZE).clear();
                visibleModels.clear();
                visibleModels.addAll(allModels.subList(0, PAGE_SIZE));
                // Any exception during the rotation is dropped without a refresh.
                notifyDataSetChanged();
            }
        } catch (Exception e) {

        }

    }


    @Override
    public int getItemCount() {
        // For example, 5 visible models give 3 rows, 4 give 3, 2 give 2, 1 gives 1 and none 0.
        if (visibleModels.isEmpty()) return 0;
        // With one model this takes the even branch: (1-1)/2+1 gives one row.
        if ((visibleModels.size() - 1) % 2 == 0) {
            return (visibleModels.size() - 1) / 2 + 1;
        } else {
            return (visibleModels.size() - 1) / 2 + 1 + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Always returns the default type 0, so onCreateViewHolder gets the same viewType for
        // every row.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoBothHolder vh = (VideoBothHolder) holder;

        // Row 0 gets -1 here; which models each row shows is decided by VideoBothHolder from this
        // index.
        vh.bind(context, position - 1, visibleModels);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        view = LayoutInflater.from(context).inflate(R.layout.two_slide_layout2, parent, false);

        return new VideoBothHolder(view, viewType, styleId, styleName);
    }
}
