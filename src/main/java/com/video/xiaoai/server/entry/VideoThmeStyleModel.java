/*
 * Read-only holder of one item in a column list, filled only by parsing. Most values, counts and
 * scores included, stay strings as sent, so readers parse them themselves; online_time is the one
 * numeric time field. An ad item carries its candidates in code_list and an album row its style in
 * special_info, and either is null when the response leaves it out.
 */
package com.video.xiaoai.server.entry;

import java.util.ArrayList;

/**
 * One title or ad item of a column (sections, theme list); showType selects the item view.
 */
public class VideoThmeStyleModel {
    private int showType;
    private String id;
    private String tag;
    /**
     * A string flag, not a boolean, so it must be compared as text.
     */
    private String is_ad_item;
    private String title;
    private String sub_title;
    private String desc;
    private String comment;
    private String news_type;
    /**
     * A second news type kept beside news_type; both stay exactly as sent.
     */
    private String news_typeN;
    private String play_seconds;
    private String playlink_num;
    private String mark;
    /**
     * The mark's styling comes as strings next to the mark text itself.
     */
    private String mark_sizecolor;
    private String mark_bgcolor;
    private String total_count;
    private String up_count;
    /**
     * The score stays a string, so a value like "8.5" is shown as sent, with no float rounding.
     */
    private String score;
    private String label_text;
    private String ver_pic;
    private String har_pic;
    /**
     * A long, so large time values fit where an int would overflow.
     */
    private long online_time;
    private ArrayList<NewAdSubstituteAll> code_list;
    private BannerList.SpecialInfo special_info;

    public int getShowType() {
        return showType;
    }

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public String getIs_ad_item() {
        return is_ad_item;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getDesc() {
        return desc;
    }

    public String getComment() {
        return comment;
    }

    public String getNews_type() {
        return news_type;
    }

    public String getNews_typeN() {
        return news_typeN;
    }

    public String getPlay_seconds() {
        return play_seconds;
    }

    public String getPlaylink_num() {
        return playlink_num;
    }

    public String getMark() {
        return mark;
    }

    public String getMark_sizecolor() {
        return mark_sizecolor;
    }

    public String getMark_bgcolor() {
        return mark_bgcolor;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getUp_count() {
        return up_count;
    }

    public String getScore() {
        return score;
    }

    public String getLabel_text() {
        return label_text;
    }

    public String getVer_pic() {
        return ver_pic;
    }

    public String getHar_pic() {
        return har_pic;
    }

    public long getOnline_time() {
        return online_time;
    }

    public ArrayList<NewAdSubstituteAll> getCode_list() {
        return code_list;
    }

    /** An album row's style (is_new 1: the new album page). */
    public BannerList.SpecialInfo getSpecial_info() {
        return special_info;
    }
}
