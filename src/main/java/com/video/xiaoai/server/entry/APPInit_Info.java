/*
 * A read-only holder of the app-init answer: it has only getters and no logic, so every value is
 * exactly what the answer carried. An int or boolean field left unset keeps the Java default, 0 or
 * false, and a String field stays null.
 */
package com.video.xiaoai.server.entry;

/**
 * The app-init flags (API_Stting.applock). applock 1 is review mode, 0 the full app.
 */
public class APPInit_Info {
    /**
     * An absent applock reads as 0, which is the full app.
     */
    private int applock;
    private int appstyle;
    private int isLoadRelese;
    private String sign;
    /**
     * The only boolean flag here; the other switches are ints.
     */
    private boolean app_csj_isstart_deeplink;
    private int is_show_weather;
    private int start_location;
    private int ask_news_reply_count;
    private int is_ban_screenshots;
    private int is_show_rotary_table;
    private String rotary_table_url;
    private String sign_table_url;
    private String umeng_weather_desc;
    private String umeng_weather_url;
    private int ADHG;
    private String qutoutiao_applist;
    private String integral_wall_url;
    private String share_content;
    private int is_tiktok;
    private int xiaomi;
    private int huawei;
    private int splashADtype;
    private int is_load_jlad_Intercept;

    public int getApplock() {
        return applock;
    }

    public int getAppstyle() {
        return appstyle;
    }

    public int getIsLoadRelese() {
        return isLoadRelese;
    }

    public String getSign() {
        return sign;
    }

    public boolean isApp_csj_isstart_deeplink() {
        return app_csj_isstart_deeplink;
    }

    public int getIs_show_weather() {
        return is_show_weather;
    }

    public int getStart_location() {
        return start_location;
    }

    public int getAsk_news_reply_count() {
        return ask_news_reply_count;
    }

    public int getIs_ban_screenshots() {
        return is_ban_screenshots;
    }

    public int getIs_show_rotary_table() {
        return is_show_rotary_table;
    }

    public String getRotary_table_url() {
        return rotary_table_url;
    }

    public String getSign_table_url() {
        return sign_table_url;
    }

    public String getUmeng_weather_desc() {
        return umeng_weather_desc;
    }

    public String getUmeng_weather_url() {
        return umeng_weather_url;
    }

    public int getADHG() {
        return ADHG;
    }

    public String getQutoutiao_applist() {
        return qutoutiao_applist;
    }

    public String getIntegral_wall_url() {
        return integral_wall_url;
    }

    public String getShare_content() {
        return share_content;
    }

    public int getIs_tiktok() {
        return is_tiktok;
    }

    public int getXiaomi() {
        return xiaomi;
    }

    public int getHuawei() {
        return huawei;
    }

    public int getSplashADtype() {
        return splashADtype;
    }

    public int getIs_load_jlad_Intercept() {
        return is_load_jlad_Intercept;
    }
}
