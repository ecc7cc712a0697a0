/*
 * Reuses MovieListFragment's fetch and grid, with the tab name from its arguments, and changes
 * only the tap: the row's id opens TVLiveActivity with two empty strings and 0.
 */
package com.video.xiaoai.future.video.fragment;

import com.video.xiaoai.future.video.activity.TVLiveActivity;
import com.video.xiaoai.server.entry.VideoThmeStyleModel;

/**
 * The 直播 tab: the live channels the server lists for it; a tap opens the channel's live room.
 */
public class TVLiveFragment extends MovieListFragment {

    public static TVLiveFragment newInstance(String name) {
        return named(new TVLiveFragment(), name);
    }

    @Override
    protected void open(VideoThmeStyleModel row) {
        TVLiveActivity.Companion.start(getActivity(), row.getId(), "", "", 0);
    }
}
