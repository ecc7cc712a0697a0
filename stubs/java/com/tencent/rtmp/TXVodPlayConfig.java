// Stand-in for the LiteAV player SDK (a renderer that can't be had): the VOD settings. The stand-in
// player uses the headers (to read the duration) and the progress interval; the network settings
// have nothing to act on.
package com.tencent.rtmp;

import java.util.Map;

public class TXVodPlayConfig {
    Map<String, String> headers;
    int progressInterval = 500;

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setProgressInterval(int ms) {
        progressInterval = ms;
    }

    public void setTimeout(int seconds) {
    }

    public void setConnectRetryCount(int count) {
    }

    public void setMaxBufferSize(int mb) {
    }

    public void setMaxCacheItems(int count) {
    }
}
