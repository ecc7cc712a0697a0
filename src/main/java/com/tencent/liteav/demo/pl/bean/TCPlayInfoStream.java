/*
 * The constructor sets both public fields; getUrl returns url as it is.
 */
package com.tencent.liteav.demo.pl.bean;

/**
 * One playable stream of a fileId's play info: its URL and its classification id ("SD", "HD",
 * "FHD"...).
 */
public class TCPlayInfoStream {
    public String url;
    public String id;

    public TCPlayInfoStream(String url, String id) {
        this.url = url;
        this.id = id;
    }

    public String getUrl() {
        return url;
    }
}
