/*
 * Carries one int version number of the tab list; it stays 0 when the response leaves it out.
 */
package com.video.xiaoai.server.entry;

/**
 * The tab-list version (API_GameVideo.getVideoTabListType): a new times value means the tab list changed.
 */
public class TabTypeBeans {
    private int times;

    public int getTimes() {
        return times;
    }
}
