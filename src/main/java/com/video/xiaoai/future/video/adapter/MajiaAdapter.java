package com.video.xiaoai.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ls.library.widget.recycle.BaseRecyclerAdapter;
import com.video.xiaoai.R;
import com.video.xiaoai.server.entry.FilterTVBean;

import java.util.ArrayList;

/**
 * Cells of the review-mode browse grid: the vertical cover, the title and the comment line.
 */
public class MajiaAdapter extends BaseRecyclerAdapter<MajiaAdapter.MajiaHolder, FilterTVBean> {
    private final Context mContext;

    public MajiaAdapter(Context context, ArrayList<FilterTVBean> dataList) {
        super(dataList);
        mContext = context;
    }

    @Override
    public MajiaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MajiaHolder(LayoutInflater.from(mContext).inflate(R.layout.item_majia_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(MajiaHolder holder, int position, FilterTVBean bean) {
        Glide.with(mContext).load(bean.getVer_pic()).placeholder(R.drawable.def_fanqie_aaa).into(holder.iv_cover);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_comment.setText(bean.getComment());
    }

    public static class MajiaHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        final ImageView iv_cover;
        final TextView tv_title;
        final TextView tv_comment;

        public MajiaHolder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_comment = itemView.findViewById(R.id.tv_comment);
        }
    }
}
