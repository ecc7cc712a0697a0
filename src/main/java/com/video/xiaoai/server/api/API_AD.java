/*
 * A stateless singleton whose methods each send one HttpClient request to a relative path and pass
 * the answer to the caller's callback. ApiParams builds the fields in the order given.
 */
package com.video.xiaoai.server.api;

import com.ls.library.http.HttpClient;
import com.ls.library.http.JsonCallback;
import com.ls.library.http.StringCallback;

/**
 * Ads from the api host: the ad config (a TvADEntry), the code list of an ad type (a
 * TvADEntry.StreamingMediaAdlist or TablePlaque), and the uploads of ad clicks, waterfall
 * outcomes and ad events (stage 3 request, 4 request success, 1 exposed, 2 click, 5 fail).
 */
public class API_AD {
    private static final API_AD INSTANCE = new API_AD();

    public static API_AD ins() {
        return INSTANCE;
    }

    public void adSDK(String tag, JsonCallback callback) {
        HttpClient.ins().get(tag, "ad/config", null, callback);
    }

    public void getAD_API(String tag, int type, StringCallback callback) {
        HttpClient.ins().get(tag, "ad/list", ApiParams.of("type", String.valueOf(type)), callback);
    }

    public void adUpLoad(String type, String id) {
        // The tag is fixed and the callback null, so every call shares one tag and its outcome is
        // not seen here.
        HttpClient.ins().post("adUpLoad", "ad/upload", ApiParams.of("type", type, "id", id), null);
    }

    public void adUpLoadpath(String json, StringCallback callback) {
        // The whole ad list travels as one JSON string under "ads".
        HttpClient.ins().post("adUpLoadpath", "ad/upload/path", ApiParams.of("ads", json), callback);
    }

    public void fxAdUpload(String company, int stage, String codeId, StringCallback callback) {
        // stage goes out as its decimal string, so stage 2 is sent as "2".
        HttpClient.ins().post("fxAdUpload", "ad/upload/event",
                ApiParams.of("company", company, "stage", String.valueOf(stage), "code_id", codeId), callback);
    }
}
