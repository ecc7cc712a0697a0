/*
 * Holds the home tab list; each ListBean is Serializable, so a tab can travel inside an Intent or
 * Bundle to the screen that shows its column.
 */
package com.video.xiaoai.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The tab list of the home (API_GameVideo): each tab names its column.
 */
public class VideoTab {
    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Every field is a String, an int or a boolean, so default Java serialization needs nothing
     * more.
     */
    public static class ListBean implements Serializable {
        private String name;
        private String column_id;
        private String news_type;
        private String search_default_text;
        private int is_remove_load_more;
        private int is_show_recommend;
        /**
         * The only field with a setter, so it is screen-side state carried along with the tab; it
         * is false until something sets it.
         */
        private boolean backtop;

        public String getName() {
            return name;
        }

        public String getColumn_id() {
            return column_id;
        }

        public String getNews_type() {
            return news_type;
        }

        public String getSearch_default_text() {
            return search_default_text;
        }

        public int getIs_remove_load_more() {
            return is_remove_load_more;
        }

        public int getIs_show_recommend() {
            return is_show_recommend;
        }

        public boolean isBacktop() {
            return backtop;
        }

        public void setBacktop(boolean backtop) {
            this.backtop = backtop;
        }
    }
}
