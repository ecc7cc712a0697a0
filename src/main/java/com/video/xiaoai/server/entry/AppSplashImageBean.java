/*
 * Holds the skin answer's show flag and three colour strings, read-only, so the colours are
 * exactly the text the answer carried.
 */
package com.video.xiaoai.server.entry;

/**
 * The skin answer (API_User.getAppImage): with is_show 1 the main top tab colours replace the
 * defaults.
 */
public class AppSplashImageBean {
    /**
     * An absent is_show stays 0, which keeps the default colours.
     */
    private int is_show;
    private String dynamic_main_top_textcolor_select;
    private String dynamic_main_top_textcolor_nor;
    private String dynamic_main_top_textcolor_shuayishua;

    public int getIs_show() {
        return is_show;
    }

    public String getDynamic_main_top_textcolor_select() {
        return dynamic_main_top_textcolor_select;
    }

    public String getDynamic_main_top_textcolor_nor() {
        return dynamic_main_top_textcolor_nor;
    }

    public String getDynamic_main_top_textcolor_shuayishua() {
        return dynamic_main_top_textcolor_shuayishua;
    }
}
