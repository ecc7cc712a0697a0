/*
 * The calendar answer as two parallel lists: day_list names each day, and list holds that day's
 * titles at the same index.
 */
package com.video.xiaoai.server.entry;

import java.util.ArrayList;

/**
 * The airing calendar (API_TV.getCalendarList): the days, and for each day the titles that air
 * on it.
 */
public class ChaseListInfo {
    private ArrayList<DayList> day_list;
    /**
     * list.get(i) gives the titles of day_list.get(i).
     */
    private ArrayList<ArrayList<VideoModel>> list;

    public ArrayList<DayList> getDay_list() {
        return day_list;
    }

    public ArrayList<ArrayList<VideoModel>> getList() {
        return list;
    }

    public static class DayList {
        private String week;
        private String date;

        public String getWeek() {
            return week;
        }

        public String getDate() {
            return date;
        }
    }
}
