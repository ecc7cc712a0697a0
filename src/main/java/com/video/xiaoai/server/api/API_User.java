/*
 * Mixes three kinds of address: relative paths for skin, channel and history;
 * ServerAddressManager.DEFAULT_BASE_ADDRESS for thirdLogin; and page addresses on
 * DEFAULT_BASE_ADDRESS_GAME, which are returned as strings rather than requested. Every request
 * goes through the HttpClient singleton with the caller's tag.
 */
package com.video.xiaoai.server.api;

import com.ls.library.http.HttpClient;
import com.ls.library.http.JsonCallback;
import com.ls.library.http.StringCallback;
import com.video.xiaoai.GameVideoApplication;
import com.video.xiaoai.server.net.ServerAddressManager;
import com.video.xiaoai.utils.DeviceUtil;

/**
 * The user: the skin (an AppSplashImageBean) and the channel on the api host, the third-party
 * login on the login host (answers the User), and the addresses of the privacy and agreement pages.
 */
public class API_User {
    private static final API_User INSTANCE = new API_User();

    public static API_User ins() {
        return INSTANCE;
    }

    public void getAppImage(String tag, StringCallback callback) {
        HttpClient.ins().get(tag, "user/skin", null, callback);
    }

    public void updateChid(String tag) {
        // The channel name comes from DeviceUtil with an empty default, and no callback is given,
        // so the outcome is not seen here.
        HttpClient.ins().post(tag, "user/chid",
                ApiParams.of("chid", DeviceUtil.getChannelName(GameVideoApplication.instance, "")), null);
    }

    public void thirdLogin(String tag, String unionid, String token, String type, JsonCallback callback) {
        // Unlike the other requests, this one carries a full address, so it goes to the login host
        // rather than a relative path.
        HttpClient.ins().post(tag, ServerAddressManager.DEFAULT_BASE_ADDRESS + "user/login",
                ApiParams.of("unionid", unionid, "token", token, "type", type), callback);
    }

    /** The signed-in user's titles of a kind (1 watched, 2 favourites, 3 follow-ups; a RankInfo). */
    public void getHistoryList(String tag, int type, StringCallback callback) {
        HttpClient.ins().get(tag, "user/history", ApiParams.of("type", String.valueOf(type)), callback);
    }

    public String getUserPrivacy() {
        // Only builds the address; no request is made here.
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + "page/privacy";
    }

    public String getUserUprot() {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + "page/agreement";
    }
}
