/*
 * Holds a ranking as the server sends it: an ordered list of entries, and each entry carries only
 * a title's id and its display title.
 */
package com.video.xiaoai.server.entry;

import java.util.ArrayList;

/**
 * A ranking: its titles in order.
 */
public class RankInfo {
    private ArrayList<Lists> list;

    public ArrayList<Lists> getList() {
        return list;
    }

    public static class Lists {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
