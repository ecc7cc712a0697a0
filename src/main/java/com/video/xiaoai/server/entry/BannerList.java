/*
 * A read-only holder of one banner, with a nested SpecialInfo carrying is_new; every other value
 * is a String.
 */
package com.video.xiaoai.server.entry;

/**
 * A banner of a column header. jump_type "2" opens an album, "3" a web page, "4" a live room,
 * else a title.
 */
public class BannerList {
    private String title;
    private String img_url;
    private String is_ad_item;
    /**
     * A string, so callers compare it with "2", "3" and "4"; any other value, null included,
     * counts as a title.
     */
    private String jump_type;
    private String jump_news_id;
    private String jump_link;
    private String type;
    /**
     * Null when the answer has no special_info, so check it before reading is_new.
     */
    private SpecialInfo special_info;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getIs_ad_item() {
        return is_ad_item;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getJump_news_id() {
        return jump_news_id;
    }

    public String getJump_link() {
        return jump_link;
    }

    public String getType() {
        return type;
    }

    public SpecialInfo getSpecial_info() {
        return special_info;
    }

    public static class SpecialInfo {
        private int is_new;

        public int getIs_new() {
            return is_new;
        }
    }
}
