/*
 * Empty type with an empty nested episode type; neither holds any data.
 */
package com.video.xiaoai.server.entry;

/**
 * The episodes of a title; SeriesListBean is one episode.
 */
public class SeriesInfo {
    public static class SeriesListBean {
    }
}
