/*
 * Two public mutable static strings that any code can reassign at run time before they are read.
 */
package com.video.xiaoai.utils;

/**
 * The analytics app key and push secret handed to UMConfigure.init. No values are set for them;
 * the analytics SDK of this build needs none.
 */
public class ClassIDs {
    public static String um_init_appid = "";
    public static String um_init_srcid = "";
}
