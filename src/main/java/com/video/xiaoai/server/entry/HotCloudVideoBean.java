/*
 * Two named title rows, hot and yun, each a FilterTVBean list with its own heading; both lists
 * stay null when absent.
 */
package com.video.xiaoai.server.entry;

import java.util.ArrayList;

/**
 * The two title rows of the shell home header.
 */
public class HotCloudVideoBean {
    private String hot_name;
    private String yun_name;
    private ArrayList<FilterTVBean> hot;
    private ArrayList<FilterTVBean> yun;

    public String getHot_name() {
        return hot_name;
    }

    public String getYun_name() {
        return yun_name;
    }

    public ArrayList<FilterTVBean> getHot() {
        return hot;
    }

    public ArrayList<FilterTVBean> getYun() {
        return yun;
    }
}
