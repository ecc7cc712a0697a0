/*
 * Binds each navigation tab's title and picture into a cell and handles its tap. Every tap logs a
 * click_column_navbar event carrying the column and the tab title. The tab is then matched by its
 * exact title text, so only the calendar and rank tabs navigate; a tab with any other title is
 * logged and nothing more.
 */
package com.video.xiaoai.future.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.xiaoai.R;
import com.video.xiaoai.future.main.acitivity.ChaseCalendarActivity;
import com.video.xiaoai.future.main.acitivity.FragmentContainerActivity;
import com.video.xiaoai.future.rankalbum.fragment.RankListFragment;
import com.video.xiaoai.future.video.holder.RecyclerItemBaseHolder;
import com.video.xiaoai.server.entry.NavbarTabListModle;
import com.video.xiaoai.utils.BitmapLoader;
import com.video.xiaoai.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The row of navigation tabs under a column's banner: picture and title; a tap is logged, the
 * calendar tab (追剧日历) opens the calendar and the rank tab (排行榜) the rank list.
 */
public class TVHeaderTabAdapter extends RecyclerView.Adapter<RecyclerItemBaseHolder> {
    private final Context context;
    private final ArrayList<NavbarTabListModle> tabs;
    private final String column;

    public TVHeaderTabAdapter(Context context, ArrayList<NavbarTabListModle> tabs, String column) {
        this.context = context;
        this.tabs = tabs;
        this.column = column;
    }

    @NonNull
    @Override
    public RecyclerItemBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_tv_header_tab_aaa, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerItemBaseHolder holder, int position) {
        NavbarTabListModle tab = tabs.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_tab_title)).setText(tab.getTitle());
        BitmapLoader.ins().loadImage(context, tab.getPic(), (ImageView) holder.itemView.findViewById(R.id.iv_tab_pic));
        // A new listener on each bind replaces the one left from the cell's previous tab, and it
        // captures this bind's tab.
        holder.itemView.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("column", column);
            map.put("title", tab.getTitle());
            UMUpLog.upLog(context, "click_column_navbar", map);
            // Matching is on the displayed title, so a tab whose title differs even slightly is
            // logged but opens nothing.
            if ("追剧日历".equals(tab.getTitle())) {
                ChaseCalendarActivity.statActivity(context);
            } else if ("排行榜".equals(tab.getTitle())) {
                // The rank list is reached through FragmentContainerActivity, passing
                // RankListFragment's full class name as the fragment_name extra.
                context.startActivity(new Intent(context, FragmentContainerActivity.class)
                        .putExtra("fragment_name", RankListFragment.class.getName()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
