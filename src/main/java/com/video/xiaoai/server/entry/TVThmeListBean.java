/*
 * Holds one column response in which any of the lists may be absent; the fields are filled only by
 * parsing and have no setters, so each reader takes the part it needs and checks it for null.
 */
package com.video.xiaoai.server.entry;

import java.util.ArrayList;

/**
 * A column answer of API_TV: the header (navbar and banners), a page of sections with the page
 * count, or a page of theme items. style 2 lays the column out in two columns.
 */
public class TVThmeListBean {
    private int style;
    /**
     * Total pages of sections, used for paging; if the response leaves it out it stays 0.
     */
    private int section_total_page;
    private ArrayList<TVSectionList> section_list;
    private ArrayList<VideoThmeStyleModel> list;
    private ArrayList<NavbarTabListModle> navbar_list;
    private ArrayList<BannerList> banner_list;
    /**
     * A second banner list kept apart from banner_list, though both hold the same BannerList type.
     */
    private ArrayList<BannerList> new_banner_list;

    public int getStyle() {
        return style;
    }

    public int getSection_total_page() {
        return section_total_page;
    }

    public ArrayList<TVSectionList> getSection_list() {
        return section_list;
    }

    public ArrayList<VideoThmeStyleModel> getList() {
        return list;
    }

    public ArrayList<NavbarTabListModle> getNavbar_list() {
        return navbar_list;
    }

    public ArrayList<BannerList> getBanner_list() {
        return banner_list;
    }

    public ArrayList<BannerList> getNew_banner_list() {
        return new_banner_list;
    }
}
