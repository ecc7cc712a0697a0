/*
 * Sends a single GET to ServerAddressManager's lookup address plus "host/lookup", unlike most
 * calls here, which use relative paths.
 */
package com.video.xiaoai.server.api;

import com.ls.library.http.HttpClient;
import com.ls.library.http.StringCallback;
import com.video.xiaoai.server.net.ServerAddressManager;

/**
 * The host lookup: asks the address of the setting for the login, api and wapi hosts (a Host_Info).
 */
public class API_Host {
    private static final API_Host INSTANCE = new API_Host();

    public static API_Host ins() {
        return INSTANCE;
    }

    public void getStartDHost(String tag, boolean isStart, int retry, StringCallback callback) {
        // isStart goes as "1" or "0" and retry as its decimal string; true with retry 2 sends
        // start=1 and retry=2.
        HttpClient.ins().get(tag, ServerAddressManager.getHostLookupAddress() + "host/lookup",
                ApiParams.of("start", isStart ? "1" : "0", "retry", String.valueOf(retry)), callback);
    }
}
