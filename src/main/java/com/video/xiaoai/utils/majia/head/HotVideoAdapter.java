/*
 * Binds FilterTVBean items to cover-and-title cells for the horizontal hot row that HomeHeadView
 * builds over hotList. Each bind loads getHar_pic through Glide with a placeholder and sets the
 * title; unlike CloudVideoAdapter it sets no margins and shows no comment.
 */
package com.video.xiaoai.utils.majia.head;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.ls.library.widget.recycle.BaseRecyclerAdapter;
import com.video.xiaoai.R;
import com.video.xiaoai.server.entry.FilterTVBean;

import java.util.ArrayList;

public class HotVideoAdapter extends BaseRecyclerAdapter<HotVideoAdapter.CategoryViewHolder, FilterTVBean> {

    private final Context mContext;

    public HotVideoAdapter(Context context, ArrayList<FilterTVBean> dataList) {
        super(dataList);
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return getDataList().size();
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public void onBindViewHolder(CategoryViewHolder holder, @SuppressLint("RecyclerView") final int position, FilterTVBean bean) {

        // A null item leaves the recycled holder's previous image and title in place.
        if (bean == null) return;

        // The placeholder shows until Glide finishes loading, and the request is tied to the cover
        // view's context.
        Glide.with(holder.iv_cover.getContext()).load(bean.getHar_pic())
                .placeholder(R.drawable.def_fanqie_aaa).into(holder.iv_cover);
        holder.tv_title.setText(bean.getTitle());

    }


    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root layout_* attributes from the item XML are not applied.
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_hot_item_layout_aaa, null));
    }


    public static class CategoryViewHolder extends BaseRecyclerViewHolder {

        private final TextView tv_title;
        private final ImageView iv_cover;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
