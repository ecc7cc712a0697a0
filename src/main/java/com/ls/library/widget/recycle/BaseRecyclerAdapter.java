/*
 * Holds the caller's list by reference, so later edits by the caller show only after a notify
 * call; setmDataList swaps the list and refreshes every row. The two-argument bind attaches a
 * click listener first and then calls the subclass's three-argument bind with that position's
 * item.
 */
package com.ls.library.widget.recycle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list of T. Subclasses create the holders and bind one item at a time;
 * a tap on a row reports the row's position in this adapter's list.
 */
public abstract class BaseRecyclerAdapter<VH extends BaseRecyclerAdapter.BaseRecyclerViewHolder, T> extends RecyclerView.Adapter<VH> {
    private List<T> mDataList;
    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    public abstract void onBindViewHolder(VH holder, int position, T data);

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // set before the subclass binds, so that a row listener of its own takes its place
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is the one captured when this row was bound, and the id comes
                    // from getItemId.
                    mOnItemClickListener.onItemClick(v, position, getItemId(position));
                }
            }
        });
        // A null list never reaches this line, because getItemCount then reports 0 and no row is
        // bound.
        onBindViewHolder(holder, position, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void setmDataList(List<T> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public static class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, long id);
    }
}
