/*
 * Adds nothing to CloudVideoAdapter: the context and the list of filter results go straight to it,
 * so every cell is bound and behaves exactly as in the cloud grid.
 */
package com.video.xiaoai.future.video.adapter;

import android.content.Context;

import com.video.xiaoai.server.entry.FilterTVBean;
import com.video.xiaoai.utils.majia.head.CloudVideoAdapter;

import java.util.ArrayList;

/**
 * Cells of the review-mode browse grid: the cloud grid's cells (vertical cover, title, comment).
 */
public class MajiaAdapter extends CloudVideoAdapter {

    public MajiaAdapter(Context context, ArrayList<FilterTVBean> dataList) {
        super(context, dataList);
    }
}
