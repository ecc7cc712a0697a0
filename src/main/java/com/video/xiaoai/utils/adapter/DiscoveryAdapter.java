/*
 * Lists DiscoveryBean entries as cards, each showing a thumbnail loaded through BitmapLoader from
 * the entry's URL with a fallback drawable, plus a name and a description. Every card is sized
 * from the screen width on each bind: nearly the full width, and 0.6 of the screen width tall. A
 * null entry returns before any view is touched, so that row keeps whatever its recycled holder
 * last showed.
 */
package com.video.xiaoai.utils.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ls.library.util.DensityUtil;
import com.ls.library.widget.recycle.BaseRecyclerAdapter;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.R;
import com.video.xiaoai.utils.BitmapLoader;
import com.video.xiaoai.utils.majia.head.DiscoveryBean;

import java.util.ArrayList;

public class DiscoveryAdapter extends BaseRecyclerAdapter<DiscoveryAdapter.CategoryViewHolder, DiscoveryBean> {
    private final Context mContext;

    public DiscoveryAdapter(Context mContext, ArrayList<DiscoveryBean> list) {
        super(list);
        this.mContext = mContext;
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public void onBindViewHolder(CategoryViewHolder holder, @SuppressLint("RecyclerView") int position, DiscoveryBean t) {
        if (t == null)
            return;
        BitmapLoader.ins().loadImage(mContext, t.getThumbnail_url(), R.drawable.def_fanqie_aaa, holder.iv_cover);
        holder.tv_title.setText(t.getName());
        holder.tv_content.setText(t.getDesc());
        // The card width is the screen width minus 12 dp, converted to pixels through DensityUtil.
        holder.cv_cover_root.getLayoutParams().width = AppConfig.getScreenWidth() - DensityUtil.dip2px(mContext, 12.0F);
        // Height follows the screen width, not the card width. A 1080-pixel screen gives (int)
        // 648.0, which is 648 pixels, truncated toward zero.
        holder.cv_cover_root.getLayoutParams().height = (int) (AppConfig.getScreenWidth() * 0.6);
    }

    @SuppressLint("InflateParams")
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root gets no layout params from the
        // RecyclerView. Only the card inside is resized, at bind time.
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_new_item_layout_aaa, null));
    }

    /**
     * Finds the card's views once per inflation so binding only sets content and sizes.
     */
    public static class CategoryViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        private final ImageView iv_cover;
        private final TextView tv_title;
        private final TextView tv_des;
        private final CardView cv_cover_root;
        private final TextView tv_content;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
            cv_cover_root = (CardView) itemView.findViewById(R.id.cv_cover_root);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
