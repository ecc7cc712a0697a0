/*
 * Holds a single process-wide static switch, locationEnabled, which starts as false.
 */
package com.video.xiaoai.region;

/**
 * 全局静态开关。
 */
public class FeatureFlags {
    public static boolean locationEnabled = false;
}
