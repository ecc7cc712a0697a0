/*
 * Public fields only, with no logic: unset strings stay null, flags false and appid 0.
 */
package com.tencent.liteav.demo.pl.bean;

/**
 * The live source SuperPlayerView is playing.
 */
public class TCVideoConfig {
    public boolean isLive;
    public boolean isNormalLive;
    public String videoURL;
    public int appid;
    public String streamid;
    public String bizid;
}
