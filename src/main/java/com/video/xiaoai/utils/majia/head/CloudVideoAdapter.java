/*
 * Binds FilterTVBean items to cards in the three-column grid that HomeHeadView builds over its
 * cloudList. Each bind loads the cover through Glide, sets the title, and shows the comment only
 * when it is non-empty. It also picks left and right margins from the item's column, so the outer
 * edges get 12dp and neighbouring cards sit 6dp + 6dp apart.
 */
package com.video.xiaoai.utils.majia.head;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.ls.library.util.DensityUtil;
import com.ls.library.widget.recycle.BaseRecyclerAdapter;
import com.video.xiaoai.R;
import com.video.xiaoai.server.entry.FilterTVBean;

import java.util.ArrayList;

public class CloudVideoAdapter extends BaseRecyclerAdapter<CloudVideoAdapter.CategoryViewHolder, FilterTVBean> {

    /**
     * Used only to convert dp margins to pixels in onBindViewHolder.
     */
    private final Context mContext;

    public CloudVideoAdapter(Context context, ArrayList<FilterTVBean> dataList) {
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

        // A null item returns before touching the holder, so a recycled view keeps whatever the
        // previous binding set.
        if (bean == null) return;

        Glide.with(holder.iv_cover.getContext()).load(bean.getVer_pic())
                .placeholder(R.drawable.def_fanqie_aaa).into(holder.iv_cover);

        holder.tv_title.setText(bean.getTitle());

        // The cast requires cv_cover_root's direct parent in the item layout to be a
        // ConstraintLayout; otherwise it throws ClassCastException.
        ConstraintLayout.LayoutParams mParams = (ConstraintLayout.LayoutParams) holder.cv_cover_root.getLayoutParams();

        // Column index in the three-span grid: position 4 gives 4 % 3 = 1, a middle card with 6dp
        // on both sides; position 3 gives 0, a left card with 12dp left and 6dp right.
        int type = position % 3;
        if (type == 0) {
            mParams.setMargins(DensityUtil.dip2px(mContext, 12.0F), 0, DensityUtil.dip2px(mContext, 6.0F), 0);
        } else if (type == 1) {
            mParams.setMargins(DensityUtil.dip2px(mContext, 6.0F), 0, DensityUtil.dip2px(mContext, 6.0F), 0);
        } else if (type == 2) {
            mParams.setMargins(DensityUtil.dip2px(mContext, 6.0F), 0, DensityUtil.dip2px(mContext, 12.0F), 0);
        }

        // Setting the params back makes the card request a new layout with the changed margins.
        holder.cv_cover_root.setLayoutParams(mParams);

        // TextUtils.isEmpty is true for null as well as empty text, and either case removes the
        // view from layout with GONE.
        if (TextUtils.isEmpty(bean.getComment())) {
            holder.tv_content.setVisibility(View.GONE);
        } else {
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(bean.getComment());
        }

    }


    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_cloud_item_layout_aaa, null));
    }


    public static class CategoryViewHolder extends BaseRecyclerViewHolder {

        private final TextView tv_title;
        private final ImageView iv_cover;
        private final CardView cv_cover_root;
        private final TextView tv_content;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
            cv_cover_root = itemView.findViewById(R.id.cv_cover_root);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
