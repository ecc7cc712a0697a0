/*
 * Turns the inherited MovieListFragment into the tab named 专题 and decides where a tapped row goes.
 * Rows flagged new open AllBumNewActivity and all other rows open AlbumDetailActivity. Both pages
 * get the row's id and this tab's name as the column.
 */
package com.video.xiaoai.future.rankalbum.fragment;

import com.video.xiaoai.future.rankalbum.activity.AlbumDetailActivity;
import com.video.xiaoai.future.rankalbum.activity.AllBumNewActivity;
import com.video.xiaoai.future.video.fragment.MovieListFragment;
import com.video.xiaoai.server.entry.VideoThmeStyleModel;

/**
 * The 专题 (album) tab: the albums the server lists for it; a tap opens the album's titles (the
 * new page when special_info.is_new is 1).
 */
public class AlbumFragment extends MovieListFragment {

    public static AlbumFragment newInstance() {
        return named(new AlbumFragment(), "专题");
    }

    @Override
    protected void open(VideoThmeStyleModel row) {
        // The null check runs first, so a row without special_info never reads is_new. Such a row,
        // or one whose is_new is 0, 2 or any value other than 1, takes the AlbumDetailActivity
        // branch.
        if (row.getSpecial_info() != null && row.getSpecial_info().getIs_new() == 1) {
            AllBumNewActivity.startActivity(getActivity(), row.getId(), tabName());
        } else {
            AlbumDetailActivity.startActivity(getActivity(), row.getId(), tabName());
        }
    }
}
