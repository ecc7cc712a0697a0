/*
 * A read-only holder of one browse title: its ids, title, comment and two pictures, all strings.
 */
package com.video.xiaoai.server.entry;

/**
 * One title of a browse list (API_TV.doubanlist); tv_id is the paging cursor.
 */
public class FilterTVBean {
    /**
     * The value passed back to API_TV.doubanlist as offset to fetch the page after this title.
     */
    private String tv_id;
    private String news_id;
    private String title;
    private String comment;
    private String ver_pic;
    private String har_pic;

    public String getTv_id() {
        return tv_id;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getTitle() {
        return title;
    }

    public String getComment() {
        return comment;
    }

    public String getVer_pic() {
        return ver_pic;
    }

    public String getHar_pic() {
        return har_pic;
    }
}
