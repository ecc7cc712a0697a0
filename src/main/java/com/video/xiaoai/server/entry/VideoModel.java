/*
 * Read-only holder of one calendar entry; up_count stays a string exactly as sent, so callers must
 * parse it if they need a number.
 */
package com.video.xiaoai.server.entry;

/**
 * One title of the calendar (API_TV.getCalendarList).
 */
public class VideoModel {
    private String id;
    private String title;
    private String ver_pic;
    private String up_count;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVer_pic() {
        return ver_pic;
    }

    public String getUp_count() {
        return up_count;
    }
}
