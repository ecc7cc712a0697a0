/*
 * Plain read-only holder filled from a detail response: one main item, its play address as a
 * string, and a list of recommended items of the same item type.
 */
package com.video.xiaoai.server.entry;

import java.util.ArrayList;

/**
 * A title's detail (API_TV.getTvDetail): the title, its play address and the titles recommended
 * beside it.
 */
public class TVParticularsInfo {
    private VideoThmeStyleModel info;
    private String play_url;
    private ArrayList<VideoThmeStyleModel> recommend_list;

    public VideoThmeStyleModel getInfo() {
        return info;
    }

    public String getPlay_url() {
        return play_url;
    }

    public ArrayList<VideoThmeStyleModel> getRecommend_list() {
        return recommend_list;
    }
}
