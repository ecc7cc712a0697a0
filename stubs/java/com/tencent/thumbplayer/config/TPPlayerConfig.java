// Stand-in for the ThumbPlayer SDK setting (a renderer that can't be had): the P2P switch the app sets.
package com.tencent.thumbplayer.config;

public class TPPlayerConfig {
    public static boolean mUseP2P;
}
