package com.video.xiaoai.future.video.fragment;

/**
 * The 颜值 tab in its plainest form: the tab name.
 */
public class YanZhiListFragment extends MovieListFragment {

    public static YanZhiListFragment newInstance(String name) {
        return named(new YanZhiListFragment(), name);
    }
}
