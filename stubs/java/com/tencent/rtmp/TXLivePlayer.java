// Stand-in for the LiteAV player SDK (a renderer that can't be had): the live player over the shared
// play state (Playback). A live stream has no duration; the position counts the time played, seek
// moves back in it (time shift) and resumeLive returns to the live edge. Events go to its
// ITXLivePlayListener on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

public class TXLivePlayer extends Playback {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }

    private ITXLivePlayListener listener;
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private long liveStart;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /**
     * The type argument is ignored in this stub; in the LiteAV SDK it names the stream's protocol,
     * such as RTMP or FLV.
     */
    public int startPlay(String url, int type) {
        liveStart = SystemClock.uptimeMillis();
        return open(url, config.headers, 0, true, true);
    }

    /**
     * This stub's body is empty and seek works without it, whereas the LiteAV SDK needs this call
     * before time shift works.
     */
    public void prepareLiveSeek(String domain, int bizid) {
    }

    public void seek(int seconds) {
        seekTo(seconds * 1000L);
    }

    public void resumeLive() {
        seekTo(SystemClock.uptimeMillis() - liveStart);
        resume();
    }

    public int switchStream(String url) {
        if (this.url == null || TextUtils.isEmpty(url)) {
            return -1;
        }
        this.url = url;
        post(EVT_SWITCH_SUCC);
        return 0;
    }

    @Override
    void send(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(event, param);
        }
    }
}
