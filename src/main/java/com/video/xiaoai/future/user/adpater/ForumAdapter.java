/*
 * Shows the user's own request records with the forum list's rows, binding and updateItem
 * behaviour unchanged. It adds nothing to ForumListAdapter.
 */
package com.video.xiaoai.future.user.adpater;

import android.content.Context;

import com.video.xiaoai.server.entry.ForumRecordListInfo;

import java.util.ArrayList;

/**
 * The signed-in user's own requests, in the same rows as the forum list.
 */
public class ForumAdapter extends ForumListAdapter {
    public ForumAdapter(Context context, ArrayList<ForumRecordListInfo> records) {
        super(context, records);
    }
}
