package com.video.xiaoai.server.entry;

/**
 * A live title that a reminder can be set for.
 */
public class TvListBean {
}
