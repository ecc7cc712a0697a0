package com.video.xiaoai.server.entry;

/**
 * The sign of a title detail, handed to the feedback list.
 */
public class TvDetailSignBean {
}
