/*
 * Shows the keys of a string map as a list of clickable names. Tapping one calls
 * WebPageActivity.startVideoWebView with that key and the map's current value for it. The key list
 * is copied into a new ArrayList at construction, so rows follow HashMap iteration order, which is
 * not insertion order. Keys added to the map later do not appear, while value lookups still go to
 * the live map.
 */
package com.video.xiaoai.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ls.library.widget.recycle.BaseRecyclerAdapter;
import com.video.xiaoai.R;
import com.video.xiaoai.utils.majia.WebPageActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ChanelSelectAdapter extends BaseRecyclerAdapter<ChanelSelectAdapter.CategoryViewHolder, String> {
    private int select = 0;
    private HashMap<String, String> dates;
    private Context mContext;

    public ChanelSelectAdapter(Context mContext, HashMap<String, String> dates) {
        super(new ArrayList<>(dates.keySet()));
        this.dates = dates;
        this.mContext = mContext;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position, final String data) {
        holder.tv_content.setText(data);
        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is looked up at click time, so an edited value is picked up, and a key
                // removed from the map passes null.
                WebPageActivity.startVideoWebView(mContext, data, dates.get(data));
            }
        });
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chanel_select_item_aaa, null));
    }

    public static class CategoryViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        TextView tv_content;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    public interface SeletCallBack {
        void onSelect(int position);
    }
}
