/*
 * Shows the days of the airing calendar as tabs. Each tab shows 周 plus the day's week field, then
 * its date. A tab is coloured by whether its position equals selectPosition. A tap does not change
 * the selection here; it only passes the position to the listener, and the highlight moves only
 * when setSelectPosition is called.
 */
package com.video.xiaoai.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.video.xiaoai.R;
import com.video.xiaoai.future.video.holder.RecyclerItemBaseHolder;
import com.video.xiaoai.server.entry.ChaseListInfo;

import java.util.ArrayList;

/**
 * The day tabs of the airing calendar: week and date, the selected day highlighted; a tap hands
 * the day's position on.
 */
public class ZhuiGengTimeListAdapter extends RecyclerView.Adapter<RecyclerItemBaseHolder> {
    private final Context context;
    private final ArrayList<ChaseListInfo.DayList> days;
    private final OnItemClickListener listener;
    /**
     * Starts at 0, so the first day is highlighted until setSelectPosition is called; a value
     * outside the list highlights no day.
     */
    private int selectPosition;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ZhuiGengTimeListAdapter(Context context, ArrayList<ChaseListInfo.DayList> days, OnItemClickListener listener) {
        this.context = context;
        this.days = days;
        this.listener = listener;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        // A full rebind is needed because two tabs change colour: the old selected tab and the new
        // one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerItemBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerItemBaseHolder(LayoutInflater.from(context).inflate(R.layout.item_zhuigeng_day_aaa, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerItemBaseHolder holder, int position) {
        int color = ContextCompat.getColor(context, position == selectPosition ? R.color.calendar_day_select_aaa : R.color.calendar_day_normal_aaa);
        TextView week = holder.itemView.findViewById(R.id.tv_week);
        TextView date = holder.itemView.findViewById(R.id.tv_date);
        week.setText("周" + days.get(position).getWeek());
        date.setText(days.get(position).getDate());
        week.setTextColor(color);
        date.setTextColor(color);
        // getAdapterPosition is read at tap time, not the position given to this bind, so the
        // listener gets the row's current place even after the list has shifted.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return days == null ? 0 : days.size();
    }
}
