package com.video.xiaoai.future.video.fragment;

/**
 * The 直播 tab in its plainest form: the tab name.
 */
public class TVLiveFragment extends MovieListFragment {

    public static TVLiveFragment newInstance(String name) {
        return named(new TVLiveFragment(), name);
    }
}
