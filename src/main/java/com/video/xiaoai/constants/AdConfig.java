/*
 * Defines string keys that name the app's ad placements (splash, banner, feed and detail
 * recommendations, lock screen, pause, exit and others), several with a vertical twin ending in V,
 * plus an app id and app key and secret strings; the class has no methods or instances and only
 * exposes static values.
 */
package com.video.xiaoai.constants;

/**
 * app广告参数配置类
 */
public class AdConfig {
    //中插竖版视频字段
    public static final String AD_ALL_VIDEO_V = "adAllVideoV";
    //首页列表推荐竖版字段
    public static final String AD_HOME_LIST_RECOMMEND_V = "adHomeListRecommendV";
    //刷一刷列表推荐竖版字段
    public static final String AD_SHUA_LIST_RECOMMEND_V = "adShuaListRecommendV";
    //详情列表推荐竖版字段
    public static final String AD_DETAIL_RECOMMEND_V = "adDetailRecommendV";
    //锁屏竖版广告字段
    public static final String AD_LOCK_SCREEN_V = "adLockScreenV";

    /**
     * These keys, like the other static final String fields here with literal values, are
     * compile-time constants, so code that uses them holds its own copy of the literal and must be
     * recompiled if a value changes.
     */
    public static final String AD_BANNER = "adBanner";
    public static final String AD_SPLASH = "adSplash";
    public static final String AD_TABLE_PLAQUE = "adTablePlaque";

    //激励广告
    public static final String AD_JI_LI = "adJiLi";
    public static final String AD_STIMULATE = "adStimulate";
    public static final String AD_VIDEO_PLAY = "adVideoPlay";
    // 刷一刷外层广告字段
    public static final String AD_SHUA_YI_SHUA_DRAW = "adShuaYiShuaDraw";
    //信息流相关广告字段
    public static final String AD_HOME_LIST_RECOMMEND = "adHomeListRecommend";
    public static final String AD_SHUA_LIST_RECOMMEND = "adShuaListRecommend";
    public static final String AD_EPSI = "adEpsi";
    public static final String AD_DETAIL_RECOMMEND = "adDetailRecommend";
    public static final String AD_USER_CENTER = "adUsercenter";
    public static final String AD_COLUMN = "adColumn";
    public static final String AD_LETTER = "adLetter";
    public static final String AD_EXIT_APP = "adExitApp";
    public static final String AD_SEARCH = "adSearch";
    public static final String AD_COLUMN_V = "adColumnV";
    public static final String AD_VIDEO_PLAY_V = "adVideoPlayV";
    public static final String AD_ALL_VIDEO = "adAllVideo";
    public static final String AD_DOWNLOAD = "adDownload";

    //锁屏广告
    public static final String AD_LOCK_SCREEN = "adLockScreen";

    //暂停播放广告
    public static final String AD_PLAY_PAUSE = "adPlayPause";

    //USB广告
    public static final String AD_CHECK_USB = "adCheckUSB";

    /**
     * APP_ID is a final int constant, while APP_SECRET and APP_KEY are not final, so any code can
     * reassign them at runtime and later readers see the new value.
     */
    public static final int APP_ID = 21041901;
    public static String APP_SECRET = "YOUR_APP_SECRET";
    public static String APP_KEY = "YOUR_APP_KEY";


}
