// Stand-in for the LiteAV player SDK (a renderer that can't be had): the live settings. The stand-in
// keeps the headers; cache tuning has nothing to act on.
package com.tencent.rtmp;

import java.util.Map;

public class TXLivePlayConfig {
    Map<String, String> headers;

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setAutoAdjustCacheTime(boolean auto) {
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
    }
}
