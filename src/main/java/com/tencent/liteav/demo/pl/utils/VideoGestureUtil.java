package com.tencent.liteav.demo.pl.utils;

/**
 * State of the player's gestures that other screens reset.
 */
public class VideoGestureUtil {
    /** The picture's zoom ratio; 0 is unzoomed. Casting resets it. */
    public static float zPlayRatio;
}
