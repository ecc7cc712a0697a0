package com.video.xiaoai.future.rankalbum.fragment;

import com.video.xiaoai.future.video.fragment.MovieListFragment;

/**
 * The 专题 (album) tab in its plainest form: its name.
 */
public class AlbumFragment extends MovieListFragment {

    public static AlbumFragment newInstance() {
        return named(new AlbumFragment(), "专题");
    }
}
