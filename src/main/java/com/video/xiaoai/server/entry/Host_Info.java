/*
 * Wraps one map from host name to address; a name absent from the answer reads as null.
 */
package com.video.xiaoai.server.entry;

import java.util.Map;

/**
 * The host lookup answer: host names "login", "api" and "wapi", each an address without the
 * trailing "/".
 */
public class Host_Info {
    private Map<String, String> host;

    public Map<String, String> getHost() {
        return host;
    }
}
