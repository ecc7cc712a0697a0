/*
 * Two parameterless GETs on relative paths whose JsonCallback answers are the init flags and the
 * QQ group; the singleton keeps no state.
 */
package com.video.xiaoai.server.api;

import com.ls.library.http.HttpClient;
import com.ls.library.http.JsonCallback;

/**
 * App settings from the api host: the app-init flags (an APPInit_Info) and the QQ group ({"qq"}).
 */
public class API_Stting {
    private static final API_Stting INSTANCE = new API_Stting();

    public static API_Stting ins() {
        return INSTANCE;
    }

    /**
     * Fetches app/init, whose answer carries every APPInit_Info field, applock among them.
     */
    public void applock(String tag, JsonCallback callback) {
        HttpClient.ins().get(tag, "app/init", null, callback);
    }

    public void getQq(String tag, JsonCallback callback) {
        HttpClient.ins().get(tag, "app/qq", null, callback);
    }
}
