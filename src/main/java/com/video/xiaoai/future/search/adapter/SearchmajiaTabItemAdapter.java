/*
 * Draws a list of RankInfo items as single text rows, each prefixed with its 1-based rank. A tap
 * passes the item's id to the listener given at construction. The list is kept by reference, so
 * later changes to it show only after a notify call.
 */
package com.video.xiaoai.future.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.xiaoai.R;
import com.video.xiaoai.future.video.holder.RecyclerItemBaseHolder;
import com.video.xiaoai.server.entry.RankInfo;

import java.util.ArrayList;

/**
 * A ranking as a list of titles; a tap hands the item's id on.
 */
public class SearchmajiaTabItemAdapter extends RecyclerView.Adapter<RecyclerItemBaseHolder> {
    private final Context context;
    /**
     * A null list is allowed here. getItemCount then reports 0, so onBindViewHolder never reads
     * it.
     */
    private final ArrayList<RankInfo.Lists> items;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String id);
    }

    public SearchmajiaTabItemAdapter(Context context, ArrayList<RankInfo.Lists> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerItemBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of item_tv_label_aaa must be a TextView, because onBindViewHolder casts
        // itemView to one.
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_tv_label_aaa, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerItemBaseHolder holder, int position) {
        // The rank is position plus one, so position 0 with the title "A" shows "1 A".
        RankInfo.Lists item = items.get(position);
        ((TextView) holder.itemView).setText((position + 1) + " " + item.getTitle());
        // The lambda captures the bound item, not the position. A recycled row therefore always
        // reports the item it currently shows.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item.getId()));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
