/*
 * Binds each goods item of the list given to the constructor into one inflated row. The holder
 * looks up its three views once, so binding only sets content.
 */
package com.video.xiaoai.doustore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.library.widget.recycle.BaseRecyclerAdapter;
import com.video.xiaoai.R;
import com.video.xiaoai.server.entry.DouStoreGoods;
import com.video.xiaoai.utils.BitmapLoader;

import java.util.List;

/**
 * The goods of one store category, one a row: picture, title and price.
 */
public class DouStoreGoodsAdapter extends BaseRecyclerAdapter<DouStoreGoodsAdapter.GoodsHolder, DouStoreGoods.Goods> {

    public DouStoreGoodsAdapter(List<DouStoreGoods.Goods> list) {
        super(list);
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position, DouStoreGoods.Goods goods) {
        // def_fanqie_aaa is passed as the fallback image for the picture load.
        BitmapLoader.ins().loadImage(holder.itemView.getContext(), goods.getPic(), R.drawable.def_fanqie_aaa, holder.iv_pic);
        holder.tv_title.setText(goods.getTitle());
        // The price is joined to the ¥ sign as text; for example, a price of 9.9 shows ¥9.9.
        holder.tv_price.setText("¥" + goods.getPrice());
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dou_store_goods_aaa, parent, false));
    }

    public static class GoodsHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        private final ImageView iv_pic;
        private final TextView tv_title;
        private final TextView tv_price;

        public GoodsHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }
}
