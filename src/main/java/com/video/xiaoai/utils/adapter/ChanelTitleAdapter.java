/*
 * Renders a strip of titles in cells a quarter of the screen width wide, with exactly one position
 * drawn highlighted. The selected index lives in select, which starts at 0 and changes only on a
 * tap. A tap repaints the strip through notifyDataSetChanged and then reports the tapped position
 * to the SeletCallBack. setTimedata swaps in a new title list without resetting select, so the
 * highlight stays on the same index.
 */
package com.video.xiaoai.utils.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.library.widget.recycle.BaseRecyclerAdapter;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.R;

import java.util.ArrayList;

public class ChanelTitleAdapter extends BaseRecyclerAdapter<ChanelTitleAdapter.CategoryViewHolder, String> {
    private int select = 0;
    private Context mContext;
    SeletCallBack mSeletCallBack;

    public ChanelTitleAdapter(Context mContext, ArrayList<String> list, SeletCallBack mSeletCallBack) {
        super(list);
        this.mContext = mContext;
        this.mSeletCallBack = mSeletCallBack;
    }

    public void setTimedata(ArrayList<String> list) {
        setmDataList(list);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position, String name) {
        // Icons are assigned for positions 0 to 3 only; later positions keep whatever image the
        // recycled holder had.
        switch (position) {
            case 0:
                holder.iv_cover.setImageResource(R.drawable.yingshi_ap_aaa);
                break;
            case 1:
                holder.iv_cover.setImageResource(R.drawable.tuijian_ico_ap_aaa);
                break;
            case 2:
                holder.iv_cover.setImageResource(R.drawable.yangshi_ap_aaa);
                break;
            case 3:
                holder.iv_cover.setImageResource(R.drawable.weishi_ap_aaa);
                break;
        }
        holder.tv_content.setText(name);
        // Setting the width to a quarter of the screen lets four cells fill a row. For example, a
        // 1080-pixel screen gives 270-pixel cells.
        holder.ll_root.getLayoutParams().width = AppConfig.getScreenWidth() / 4;
        // Both branches set both colours, so a recycled cell never keeps a stale highlight.
        if (select == position) {
            holder.tv_content.setBackgroundColor(Color.parseColor("#3C9EEC"));
            holder.tv_content.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.tv_content.setBackgroundColor(Color.parseColor("#00000000"));
            holder.tv_content.setTextColor(Color.parseColor("#000000"));
        }
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind-time position is captured. The direct colour change gives instant
                // feedback, notifyDataSetChanged then rebinds every cell to clear the old
                // highlight, and only after that is the callback told.
                select = position;
                holder.tv_content.setBackgroundColor(Color.parseColor("#3C9EEC"));
                holder.tv_content.setTextColor(Color.parseColor("#ffffff"));
                notifyDataSetChanged();
                mSeletCallBack.onSelect(position);
            }
        });
        // The icon is hidden on every row after being set, so only the text shows.
        holder.iv_cover.setVisibility(View.GONE);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chanel_title_item_aaa, null));
    }

    public static class CategoryViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        TextView tv_content;
        ImageView iv_cover;
        View ll_root;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_root = itemView.findViewById(R.id.ll_root);
        }
    }

    public interface SeletCallBack {
        void onSelect(int positon);
    }
}
