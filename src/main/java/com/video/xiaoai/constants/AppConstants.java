/*
 * Collects the app's shared keys and codes: string names for stored settings, extras and server
 * fields, integer result and type codes, a network timeout and two layout ratios. Every field is
 * public static final with a literal value, so each is a compile-time constant copied into the
 * code that reads it, and changing one needs those users rebuilt. The class holds no state and no
 * methods; callers only read values. Several names map to the same value, so two constants can
 * denote one key or code.
 */
package com.video.xiaoai.constants;

public class AppConstants {
    /**
     * Thirty seconds in milliseconds: the int product 1000 * 30 = 30000 is widened to long, with
     * no overflow at this size.
     */
    public final static long TIMEOUT_MILLIS = 1000 * 30;
    //http cache dir
    public final static String HTTP_CACHE_DIR = "http_cache";
    //app_setting
    public final static String TAB_USER_SETTING_KEY_KEY = "tab_user_seeting_key";
    public final static String TAB_USER_SETTING_STRING_KEY = "tab_user_seeting_string";
    public final static String TAB_USER_SETTING_BOOLEAN_KEY = "tab_user_seeting_boolen";
    /**
     * CODE_100, CODE_103 and CODE_104 hold the numbers in their names; CODE_100_20 further down
     * also equals 100, so the two are interchangeable in comparisons and cannot both label cases
     * of one switch.
     */
    public static final int CODE_100 = 100;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    //新闻ID
    public static final String NEWS_ID_KEY = "newsid";
    //urls
    public static final String HTTP_PREFIX = "http";
    //首页返回广告
    public static final String HOME_RETURN_AD_KEY = "hom_retrun_ad";
    public final static String DO_MAIN_HOST_KEY = "do_main_host";
    public final static String UID_KEY = "uid";
    public final static String PHONE_NUM_KEY = "phone_num";
    public static final String PHONE_SMS_CODE_KEY = "phone_smscode";
    public static final String NO_DISTURB_KEY = "no_distur";
    public static final String SIZE_BIG_KEY = "big";
    public static final String SIZE_MIDDLE_KEY = "middle";
    public static final String SIZE_SMALL_KEY = "small";
    public static final int CODE_13002 = 13002;
    public static final int CODE_13003 = 13003;
    public static final int CODE_13004 = 13004;
    public static final int CODE_12004 = 12004;
    public static final String VIDEO_SWITCH_KEY = "video_switch";
    /**
     * Several danmu keys end in words such as 'weizhi', 'houtai', 'texttouming' and 'shoushi'; the
     * value, not the constant name, is the key, so the text must stay exactly as written.
     */
    public static final String DANMU_POSITION_KEY = "danmu_weizhi";
    public static final String DANMU_SMALL_WINDOW_KEY = "danmu_small_window";
    public static final String DANMU_AUTO_KEY = "danmu_auto";
    public static final String DANMU_BACKGROUND_KEY = "danmu_houtai";
    public static final String DANMU_TEXT_SIZE_KEY = "danmu_textsize";
    public static final String DANMU_TEXT_OPACITY_KEY = "danmu_texttouming";
    public static final String DANMU_GESTURE_KEY = "danmu_shoushi";
    public static final String WIFI_REMIND_KEY = "wifi_remind";
    public static final String APP_LOCK_KEY = "applock";
    public static final String COPYRIGHT_NOTICE_KEY = "copyright_notice";
    public static final String IS_NOTIFY_KEY = "is_notify";
    public static final String WIFI_IS_REMIND_KEY = "wifi_is_remind";
    public static final String FONT_KEY = "font";
    public static final String SYSTEM_STYLE_KEY = "system_style";
    /**
     * MSG_TYPE_KEY is 'msgType', distinct from MSG_TYPE_KEY_ALT further down, which is 'msg_type';
     * a value put under one is not found under the other.
     */
    public static final String MSG_TYPE_KEY = "msgType";
    /**
     * In CODE_1_3 through CODE_8_11 only the first number in the name is the value, 1 to 8 in
     * order; the second number plays no part, so CODE_2_5 equals 2.
     */
    public static final int CODE_1_3 = 1;
    public static final int CODE_2_5 = 2;
    public static final int CODE_3_6 = 3;
    public static final int CODE_4_7 = 4;
    public static final int CODE_5_8 = 5;
    public static final int CODE_6_9 = 6;
    public static final int CODE_7_10 = 7;
    public static final int CODE_8_11 = 8;
    public static final String IMAGE_PICK_PATH_KEY = "image_pick_path";
    public static final String IS_FROM_PUSH_KEY = "isFromPush";
    public static final String NEW_ID_KEY = "newId";
    public static final String COMMUNITY_OBJ_KEY = "community_obj";
    public static final String TYPE_KEY = "type";
    public final static String VIDEO_TYPE_KEY = "video_type";
    public final static String WEB_IMAGE_KEY = "web_img";
    //TEST
    public final static String TEST_DOWNLOAD_KEY = "test_dowload";
    //视频详情
    public static final String VIDEO_DETAIL_KEY = "VIDEO_DETAIL";
    public static final String CHID_KEY = "CHID";
    public static final String GAME_OBJ_KEY = "game_obj";
    /**
     * These CODE_a_b constants take the value a, and many repeat: CODE_1_21, CODE_1_25, CODE_1_28
     * and CODE_1_31 are all 1, and CODE_0_26, CODE_0_29 and CODE_0_30 are all 0, so a value read
     * back cannot tell which of them was meant.
     */
    public final static int CODE_1_21 = 1;
    public final static int CODE_2_22 = 2;
    public final static int CODE_3_23 = 3;
    public final static int CODE_4_24 = 4;
    public final static int CODE_1_25 = 1;
    public final static int CODE_0_26 = 0;
    public final static int CODE_2_27 = 2;
    public final static int CODE_1_28 = 1;
    public final static int CODE_0_29 = 0;
    public final static int CODE_0_30 = 0;
    public final static int CODE_1_31 = 1;
    public static final int CODE_1_32 = 1;
    public static final int CODE_2_33 = 2;
    public final static String LINK_URL_KEY = "linkUrl";
    /**
     * Values restart at 1 for the pair 1 to 2, then for the run 1 to 7, then for 1 to 3 at
     * CODE_1_43, so the same number recurs across groups and a switch can use only one constant
     * per value.
     */
    public final static int CODE_1_34 = 1;
    public final static int CODE_2_35 = 2;
    public final static int CODE_1_36 = 1;
    public final static int CODE_2_37 = 2;
    public final static int CODE_3_38 = 3;
    public final static int CODE_4_39 = 4;
    public final static int CODE_5_40 = 5;
    public final static int CODE_6_41 = 6;
    public final static int CODE_7_42 = 7;
    public final static int CODE_1_43 = 1;
    public final static int CODE_2_44 = 2;
    public final static int CODE_3_45 = 3;
    public static final int CODE_60 = 60;
    public static final int CODE_102 = 102;
    /**
     * Two thirds and two fifths as doubles: 0.6666666666666666 is the nearest double to 2/3 and
     * 0.4 is 2/5; for example 0.4 times a width of 1000 gives about 400.
     */
    public static final double RATIO_TWO_THIRDS = 0.6666666666666666;
    public static final double RATIO_TWO_FIFTHS = 0.4;
    public static final String KEYWORD_KEY = "keyword";
    public static final String MANAGER_KEY = "manager";
    public static final String WEB_URL_KEY = "web_url";
    public static final String ANCHOR_KEY = "anchor";
    public static final int CODE_100_20 = 100;
    public final static String ARTICLE_CLICKED_KEY = "article_clicked";
    public static final String PUSH_EXTRA_KEY = "push_extra";
    public final static String DOWNLOAD_VIDEO_KEY = "download_video";
    public static final String MY_AD_KEY = "my_ad";
    public static final String AD_SELECT_KEY = "ad_select";
    public static final String AD_INFO_COUNT_KEY = "ad_info_count";
    public static final String AD_DETAIL_COUNT_KEY = "ad_detail_count";
    /**
     * AD_HOM_KEY and AD_HOM_NUM_KEY further down are upper case, unlike most keys here; string
     * keys compare case-sensitively, so the case must be kept.
     */
    public static final String AD_HOM_KEY = "AD_HOM";
    public static final String AD_LOAD_FEED_COUNT_KEY = "ad_load_feed_count";
    public static final String AD_GDT_SWITCH_KEY = "ad_gdt_switch";
    public static final String AD_CSJ_SWITCH_KEY = "ad_csj_switch";
    /**
     * TITLE_KEY and TITLE_KEY_ALT are both 'title', so they read and write the same entry;
     * IS_TRACE_UP and IS_TRACE_UP_ALT below likewise share 'isTraceup'.
     */
    public static final String TITLE_KEY = "title";
    public static final String IMAGE_KEY = "image";
    public static final String LEVEL_KEY = "level";
    public static final String TITLE_KEY_ALT = "title";
    public static final String SHARE_URL_KEY = "share_url";
    public static final String SHARE_TITLE_KEY = "share_title";
    public static final String SHARE_TID_KEY = "share_tid";
    public static final String SHARE_NEWS_KEY = "share_news";
    public static final String SHARE_VIDEO_KEY = "share_video";
    public static final String SHARE_DYNAMIC_KEY = "share_dynamic";
    //用户是否接受过隐私政策协议
    public static final String USER_PRIVACY_KEY = "user_privacy";
    public static final String AUTO_DEV_KEY = "auto_dev";
    public static final String IS_TRACE_UP = "isTraceup";
    public static final String IS_TRACE_UP_ALT = "isTraceup";
    public final static String AD_HOM_NUM_KEY = "AD_HOM_NUM";
    public final static String SPLASH_IMAGE_RESULT_KEY = "splash_image_result";
    public static final String NG_APP_ID_KEY = "ng_app_id";
    //get token
    public static final String NG_TOKEN_URI = "ng_token_uri";
    public static final String NG_API_TOKEN_ID_KEY = "ng_api_token_id";
    //获取token后的key
    public static final String NG_API_TOKEN_KEY = "ng_api_token";
    public static final String NG_PHONE_TYPE_KEY = "ng_phone_type";
    public static final String NG_HOST_LIST_KEY = "ng_host_list";
    public static final String NG_LIST_URI = "ng_list_uri";
    public static final String NG_PLAY_PARAM_URI = "ng_play_param_uri";
    public static final String NG_BASE_URL = "ng_base_url";
    public static final String NG_WS_TIME = "ng_wstime";
    public static final String WEB_IS_AD_KEY = "web_is_ad";
    public static final String NG_VERSION_CODE_KEY = "ng_version_code";
    public static final String NG_AD_VERSION_KEY = "ng_ad_version";
    public final static String VIDEO_OBJECT_KEY = "video_object";
    public final static String CATEGORY_OBJECT_KEY = "category_object";
    public final static String COMMENT_OBJECT_KEY = "comment_object";
    public final static String LIVE_OBJECT_KEY = "live_object";
    public final static String LIVE_URL_KEY = "live_url";
    public static final String RESULT_CODE_KEY = "result_code";
    public final static String TAGS_KEY = "tags";
    public final static String TRANSLATE_JSON_KEY = "translate_json";
    public final static String C_TJ_KEY = "C_TJ";
    /**
     * CODE_360 is 360 and CODE_1 is 1; CODE_1 shares its value with the CODE_1_* constants above.
     */
    public static final int CODE_360 = 360;
    public final static int CODE_1 = 1;
    public final static String AUTO_PLAY_NEXT_KEY = "auto_play_next";
    public final static String PUBLIC_ENTRY_KEY = "public_entry";
    public final static String AUTO_IS_TEST_KEY = "auto_istest";
    public final static String AUTO_DEBUG_KEY = "auto_debug";
    public final static String JUMP_H5_KEY = "jump_h5";
    public final static String PUBLIC_BOX_LIST_KEY = "public_boxlist";
    public final static String MAIN_MESSENGER_DIE_KEY = "main_messeger_die";
    public final static String NINE_SHOW_LIST_TYPE_KEY = "nine_show_list_type";
    public final static String MSG_TYPE_KEY_ALT = "msg_type";
    public final static String BODY_KEY = "body";
    public final static String COLUMN_ID_KEY = "columnId";
    public final static String SPECIAL_ID_KEY = "specialId";
    public static final String BADGE_KEY = "badge";
    public static final String ROOM_ID_KEY = "roomid";
    public static final String CAT_TYPE_KEY = "cat_type";
    public final static String BIZ_TYPE_KEY = "biz_type";
    public final static String PARTY_LAYER_KEY = "party_layer";
    public final static String MAKE_LIVE_KEY = "MAKE_LIVE";
    public final static String NOBLE_KEY = "noble";
    public final static String THIRD_PLATFORM_KEY = "third_platform";
    public final static String TYPE_ID_KEY = "typeId";
    //视频清晰度
    public final static String VIDEO_DEF_KEY = "VideoDef";
    public final static String VIDEO_LIVE_FY = "VIDEO_LIVE_FY";
    public final static String VIDEO_COMPETITION_TAG = "VIDEO_COMPETITION";
    public final static String MAIN_MESSENGER_KEY = "main_messeger";
    public final static String LOCAL_VIDEO_PATH_KEY = "local_video_path";
    public final static String FROM_TYPE_KEY = "from_type";
    /**
     * Seven rank names stored as plain strings; the strings carry no order, so any ranking between
     * them must come from the code that compares them, not from these values.
     */
    public final static String VISCOUNT_LEVEL = "viscount";
    public final static String BARON_LEVEL = "baron";
    public final static String EARL_LEVEL = "earl";
    public final static String MARQUIS_LEVEL = "marquis";
    public final static String EMPEROR_LEVEL = "emperor";
    public final static String DUKE_LEVEL = "duke";
    public final static String KING_LEVEL = "king";
    public final static String RESOLUTION_KEY = "resolution";
    public final static String FRAMERATE_KEY = "framerate";
    public final static String BITRATE_KEY = "bitrate";
    public final static String USER_OBJ_KEY = "user_obj";
    public static final String FROM_NINEXIU_KEY = "from_ninexiu";
    /**
     * A full dotted action name rather than a short key like those around it; an action string
     * must match exactly wherever it is sent and wherever it is filtered for.
     */
    public static final String SCREEN_LIVE_ACTION_NAME = "com.nextjoy.gamefy.SCREEN_LIVE_ACTION";
    public final static String VIDEO_SEEK_LIST_KEY = "video_seeklist";
    public final static String VIDEO_OBJECTION_LIST_KEY = "video_objection_list";
    public final static String VIDEO_OBJECTION_HELP_KEY = "VIDEO_OBJECTION_HELP";
    public final static String VIDEO_SMALL_KEY = "VIDEO_SMALL";
    /**
     * Both scroll keys spell 'srcoll' in the stored text; the page2 variant is a separate entry.
     */
    public final static String USER_SCROLL_HIT_KEY = "user_srcoll_hit";
    public final static String USER_SCROLL_HIT_PAGE2_KEY = "user_srcoll_hit_page2";

    public static final String SEARCH_DATE_LIST_KEY = "search_date_list";
    /**
     * These hold 'OPERATOR_RAMIND' and 'OPERATOR_DOWLOAD', whose spelling differs from some
     * constant names, so code should go through the constants, since retyping the name's spelling
     * gives a different string.
     */
    public final static String OPERATOR_RAMIND_KEY = "OPERATOR_RAMIND";
    public final static String WHETHER_PROMPT_KEY = "WHETHER_PROMPT";
    public final static String OPERATOR_DOWNLOAD_KEY = "OPERATOR_DOWLOAD";
    //天气搜索 城市列表
    public final static String CITY_WEATHER_KEY = "city_wearth";
    public static final String SHOW_AD_DOWN_DIALOG_KEY = "is_show_ad_down_dialog";
    public static final String MAIN_TURN_TABLE_KEY = "main_turn_table";
}
