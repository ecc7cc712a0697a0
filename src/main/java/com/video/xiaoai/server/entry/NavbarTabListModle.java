/*
 * A read-only holder of one header tab's id, title and picture, all kept as strings.
 */
package com.video.xiaoai.server.entry;

/**
 * One entry of a column's header tab row.
 */
public class NavbarTabListModle {
    private String id;
    private String title;
    private String pic;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
