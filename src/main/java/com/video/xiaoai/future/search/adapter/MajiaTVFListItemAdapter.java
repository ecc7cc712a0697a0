package com.video.xiaoai.future.search.adapter;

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
 * Cells of the horizontal header strip: the wide cover and the title. A tap hands the item's tv_id
 * to the listener.
 */
public class MajiaTVFListItemAdapter extends BaseRecyclerAdapter<MajiaTVFListItemAdapter.StripHolder, FilterTVBean> {
    private final Context mContext;
    private final OnTvClickListener mListener;

    public MajiaTVFListItemAdapter(Context context, ArrayList<FilterTVBean> dataList, OnTvClickListener listener) {
        super(dataList);
        mContext = context;
        mListener = listener;
    }

    @Override
    public StripHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StripHolder(LayoutInflater.from(mContext).inflate(R.layout.item_majia_strip, parent, false));
    }

    @Override
    public void onBindViewHolder(StripHolder holder, int position, final FilterTVBean bean) {
        Glide.with(mContext).load(bean.getHar_pic()).placeholder(R.drawable.def_fanqie_aaa).into(holder.iv_cover);
        holder.tv_title.setText(bean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onTvClick(bean.getTv_id());
            }
        });
    }

    public interface OnTvClickListener {
        void onTvClick(String tvId);
    }

    public static class StripHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        final ImageView iv_cover;
        final TextView tv_title;

        public StripHolder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
