/*
 * Binds movie-request records to item_forum_aaa rows. The records list is the caller's own list,
 * held by reference. updateItem writes a new comment count and status into the matching records
 * and asks RecyclerView to redraw just those rows.
 */
package com.video.xiaoai.future.user.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.xiaoai.R;
import com.video.xiaoai.server.entry.ForumRecordListInfo;

import java.util.ArrayList;

/**
 * Rows of movie requests: title, text, who asked, status (求片中 or 已解决) and comment count.
 */
public class ForumListAdapter extends RecyclerView.Adapter<ForumListAdapter.Holder> {
    private final Context context;
    /**
     * This is the caller's list, not a copy. Changes made here through updateItem are seen by the
     * caller, and the caller's changes are seen here.
     */
    private final ArrayList<ForumRecordListInfo> records;

    public ForumListAdapter(Context context, ArrayList<ForumRecordListInfo> records) {
        this.context = context;
        this.records = records;
    }

    /** Sets the comment count and status of the request with this id, and redraws its row. */
    public void updateItem(String id, int commentCount, int status) {
        // The loop has no break, so every record with this id is updated and redrawn. If none
        // matches, nothing changes.
        for (int i = 0; i < records.size(); i++) {
            // Each record's id is expected to be non-null, because equals is called on it.
            if (records.get(i).getId().equals(id)) {
                records.get(i).setComment_count(commentCount);
                // The int status is stored as its string form, e.g. 2 becomes "2", which is the
                // form onBindViewHolder compares against.
                records.get(i).setStatus(String.valueOf(status));
                // Redraws only this row, so other rows keep their scroll position and state.
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_forum_aaa, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ForumRecordListInfo record = records.get(position);
        holder.title.setText(record.getTitle());
        holder.content.setText(record.getContent());
        holder.nickname.setText(record.getNickname());
        // Only the string "2" shows 已解决. Any other value, including null, shows 求片中.
        holder.status.setText("2".equals(record.getStatus()) ? "已解决" : "求片中");
        // A count of 3 shows "3条评论".
        holder.comment.setText(record.getComment_count() + "条评论");
    }

    @Override
    public int getItemCount() {
        // Unlike SearchmajiaTabItemAdapter, this does not check for null, so records must never be
        // null.
        return records.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the holder is created, so binding only sets text and never searches
         * the row again.
         */
        final TextView title, content, nickname, status, comment;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            content = view.findViewById(R.id.tv_content);
            nickname = view.findViewById(R.id.tv_nickname);
            status = view.findViewById(R.id.tv_status);
            comment = view.findViewById(R.id.tv_comment);
        }
    }
}
