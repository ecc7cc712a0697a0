/*
 * Reuses MovieListFragment whole except tabName(), which always returns 颜值 whatever name
 * newInstance was given.
 */
package com.video.xiaoai.future.video.fragment;

/**
 * The 颜值 tab: the titles the server lists under 颜值; a tap opens the title's detail.
 */
public class YanZhiListFragment extends MovieListFragment {

    public static YanZhiListFragment newInstance(String name) {
        return named(new YanZhiListFragment(), name);
    }

    @Override
    protected String tabName() {
        return "颜值";
    }
}
