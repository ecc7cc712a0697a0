/*
 * Three parameterless GET requests on relative paths through a shared singleton; each hands the
 * caller's tag and callback straight to HttpClient, so the caller parses the answer.
 */
package com.video.xiaoai.server.api;

import com.ls.library.http.HttpClient;
import com.ls.library.http.StringCallback;

/**
 * The home tab lists from the api host: the video tabs (a VideoTab), their version (a
 * TabTypeBeans) and the browse tabs of review mode (a VideoTab).
 */
public class API_GameVideo {
    private static final API_GameVideo INSTANCE = new API_GameVideo();

    public static API_GameVideo ins() {
        return INSTANCE;
    }

    public void getVideoTabList(String tag, StringCallback callback) {
        HttpClient.ins().get(tag, "video/tabs", null, callback);
    }

    /**
     * Same shape as getVideoTabList but on video/tabs/type, whose answer is the tab version.
     */
    public void getVideoTabListType(String tag, StringCallback callback) {
        HttpClient.ins().get(tag, "video/tabs/type", null, callback);
    }

    public void getDoubanVideoTabList(String tag, StringCallback callback) {
        HttpClient.ins().get(tag, "video/tabs/douban", null, callback);
    }
}
