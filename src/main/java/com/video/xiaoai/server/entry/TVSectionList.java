/*
 * Mostly read-only holder of one section; title and list come only from parsing, while style and
 * interpositionType have setters, so other code can restyle a section or mark it for placement
 * after the response is read.
 */
package com.video.xiaoai.server.entry;

import java.util.ArrayList;

/**
 * One section of a column: a titled row of items drawn in its style. interpositionType 1 marks
 * the guess-you-like section that the app puts in front.
 */
public class TVSectionList {
    private String title;
    private String style;
    private int interpositionType;
    private ArrayList<VideoThmeStyleModel> list;

    public String getTitle() {
        return title;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getInterpositionType() {
        return interpositionType;
    }

    public void setInterpositionType(int interpositionType) {
        this.interpositionType = interpositionType;
    }

    public ArrayList<VideoThmeStyleModel> getList() {
        return list;
    }
}
