/*
 * Mutable static defaults shared by every screen; any code may overwrite them, and readers see
 * whatever value was set last.
 */
package com.video.xiaoai.constants;

/**
 * The home tabs' colours ("#rrggbb"): the server's skin (SplashActivity) replaces the defaults.
 * playPosition is the list position of the video that plays in the feed, -1 when none.
 */
public class ThemeColors {
    public static String selectedColor = "#FF4A4A";
    public static String normalColor = "#333333";
    public static String refreshTabColor = "#FF4A4A";
    public static int playPosition = -1;
}
