/*
 * Holds one forum request; only status and comment_count have setters, so those two can change on
 * a loaded item while the rest stay as received.
 */
package com.video.xiaoai.server.entry;

/**
 * One movie request of the forum (API_SeekVideo); id is the paging cursor.
 */
public class ForumRecordListInfo {
    /**
     * Passed as lastId to fetch the page after this item.
     */
    private String id;
    private String title;
    private String content;
    private String status;
    private int comment_count;
    private long add_time;
    private String nickname;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public int getComment_count() {
        return comment_count;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getNickname() {
        return nickname;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }
}
