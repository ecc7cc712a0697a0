/*
 * Holds only public fields with Java's defaults: null strings, lists and maps, 0 for the numbers
 * and false for the flags. So, as created, the load timeout is off and no duration is known.
 */
package com.tencent.liteav.demo.pl;

import com.tencent.liteav.demo.pl.bean.TCPlayImageSpriteInfo;
import com.tencent.liteav.demo.pl.bean.TCPlayKeyFrameDescInfo;

import java.util.List;
import java.util.Map;

/**
 * What SuperPlayerView is asked to play: a URL (or, without one, a fileId of appid) with its
 * title, headers, subtitles and load settings.
 */
public class SuperPlayerModel {
    public String videoURL;
    public String title;
    public String subtitleURL;
    /** "1" switches the player to hardware decoding before the start. */
    public String isStartH265;
    public List<SuperPlayerUrl> multiVideoURLs;
    public TCPlayImageSpriteInfo imageInfo;
    public List<TCPlayKeyFrameDescInfo> keyFrameDescInfos;
    public Map<String, String> mHeader;
    /** Connect timeout handed to the player, in seconds. */
    public int play_load_time;
    /** After this many milliseconds without PREPARED the load counts as a disconnect; 0 is off. */
    public long playTimOut;
    /** Known duration in seconds; above 0 seeks go to the subclass. */
    public int duration;
    public int appid;
    /** Played when videoURL is empty, through SuperVodInfoLoader. */
    public String fileId;
    public int closeAutoPlayType;
    public int isAliPlay;
    public boolean isloadPlayOnServer;
    public boolean isTengCent;
}
