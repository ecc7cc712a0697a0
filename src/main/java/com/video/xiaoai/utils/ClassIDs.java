package com.video.xiaoai.utils;

/**
 * The analytics app key and push secret handed to UMConfigure.init. The first commit holds no
 * values for them, and the analytics stand-in needs none.
 */
public class ClassIDs {
    public static String um_init_appid = "";
    public static String um_init_srcid = "";
}
