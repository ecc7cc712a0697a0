/*
 * Reuses HotVideoAdapter's cells for the header strip and turns a cell tap into a callback
 * carrying that item's tv_id. The listener is fixed when the adapter is built.
 */
package com.video.xiaoai.future.search.adapter;

import android.content.Context;

import com.video.xiaoai.server.entry.FilterTVBean;
import com.video.xiaoai.utils.majia.head.HotVideoAdapter;

import java.util.ArrayList;

/**
 * Cells of the horizontal header strip: the hot row's cells (wide cover, title). A tap hands the
 * item's tv_id to the listener.
 */
public class MajiaTVFListItemAdapter extends HotVideoAdapter {

    public MajiaTVFListItemAdapter(Context context, final ArrayList<FilterTVBean> dataList, final OnTvClickListener listener) {
        super(context, dataList);
        // The position is looked up in the same dataList handed to the parent. If that list
        // changes without the adapter being notified, the index can point at the wrong item.
        setOnItemClickListener((itemView, position, id) -> listener.onTvClick(dataList.get(position).getTv_id()));
    }

    public interface OnTvClickListener {
        void onTvClick(String tvId);
    }
}
