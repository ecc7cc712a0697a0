/*
 * Public mutable fields only; both stay null until something assigns them.
 */
package com.tencent.liteav.demo.pl.bean;

import java.util.List;

/**
 * Thumbnail sprites of a fileId: the WebVTT index and the images it points into.
 */
public class TCPlayImageSpriteInfo {
    public String webVttUrl;
    public List<String> imageUrls;
}
