// Stand-in for the LiteAV player SDK (a renderer that can't be had): the VOD player over the shared
// play state (Playback). It plays the URL it is given, starting at the set start time, and reports
// to its ITXVodPlayListener on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public class TXVodPlayer extends Playback {
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private boolean autoPlay = true;
    private float startTime;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
        interval = config.progressInterval;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setStartTime(float seconds) {
        startTime = seconds;
    }

    public int startPlay(String url) {
        long startMs = (long) (startTime * 1000);
        startTime = 0;
        return open(url, config.headers, startMs, false, autoPlay);
    }

    public void seek(int seconds) {
        seekTo(seconds * 1000L);
    }

    public void setRate(float rate) {
        speed(rate);
    }

    public boolean isPlaying() {
        return playing();
    }

    public float getDuration() {
        return durationMs / 1000f;
    }

    public float getCurrentPlaybackTime() {
        return current() / 1000f;
    }

    // A single-bitrate source: no bitrate list to choose from.
    public ArrayList<TXBitrateItem> getSupportedBitrates() {
        return new ArrayList<>();
    }

    public void setBitrateIndex(int index) {
    }

    public void setMirror(boolean mirror) {
    }

    @Override
    void send(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(this, event, param);
        }
    }
}
