// Stand-in for the LiteAV player SDK (a renderer that can't be had): the play state that the two
// stand-in players share. It decodes and draws nothing. It keeps the URL, playing or paused, the
// position, the speed and the duration (read from the media's metadata; 0 when unknown, as for a
// live stream, which then never ends), and sends the events on the main thread: prepared, first
// frame and play begin, progress every interval with the position and duration, and end.
package com.tencent.rtmp;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

abstract class Playback {
    static final int EVT_FIRST_FRAME = 2003;
    static final int EVT_BEGIN = 2004;
    static final int EVT_PROGRESS = 2005;
    static final int EVT_END = 2006;
    static final int EVT_PREPARED = 2013;
    static final int EVT_SWITCH_SUCC = 2015;

    final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private TXCloudVideoView view;
    String url;
    long durationMs;
    int interval = 1000;
    private long positionMs;
    private long anchor;
    private float rate = 1f;
    private boolean playing;
    private boolean ended;
    private boolean framed;

    abstract void send(int event, Bundle param);

    int open(String url, Map<String, String> headers, long startMs, boolean live, boolean autoPlay) {
        stop();
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        this.url = url;
        durationMs = live ? 0 : probe(url, headers);
        positionMs = durationMs > 0 ? Math.min(startMs, durationMs) : startMs;
        TXCLog.i("Playback", "open " + url + " duration " + durationMs);
        prepare();
        if (autoPlay) {
            resume();
        }
        return 0;
    }

    void prepare() {
        post(EVT_PREPARED);
    }

    private static long probe(String url, Map<String, String> headers) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, headers == null ? new HashMap<String, String>() : headers);
            } else {
                retriever.setDataSource(url.startsWith("file://") ? Uri.parse(url).getPath() : url);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    void post(final int event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                send(event, event == EVT_PROGRESS ? progress() : message(""));
            }
        });
    }

    static Bundle message(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString(TXLiveConstants.EVT_MSG, msg);
        return bundle;
    }

    private Bundle progress() {
        int position = (int) current();
        Bundle bundle = message("");
        bundle.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, position);
        bundle.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) durationMs);
        bundle.putInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS, durationMs > 0 ? (int) durationMs : position);
        return bundle;
    }

    long current() {
        if (!playing) {
            return positionMs;
        }
        long position = positionMs + (long) ((SystemClock.uptimeMillis() - anchor) * rate);
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    private void tick() {
        if (!playing) {
            return;
        }
        long position = current();
        if (durationMs > 0 && position >= durationMs) {
            positionMs = durationMs;
            playing = false;
            ended = true;
            send(EVT_PROGRESS, progress());
            send(EVT_END, message("end"));
            return;
        }
        send(EVT_PROGRESS, progress());
        long next = interval;
        if (durationMs > 0) {
            next = Math.max(1, Math.min(interval, (long) Math.ceil((durationMs - position) / rate)));
        }
        main.postDelayed(tick, next);
    }

    public void resume() {
        if (url == null || playing) {
            return;
        }
        if (ended) {
            positionMs = 0;
            ended = false;
        }
        anchor = SystemClock.uptimeMillis();
        playing = true;
        if (!framed) {
            framed = true;
            post(EVT_FIRST_FRAME);
        }
        post(EVT_BEGIN);
        main.removeCallbacks(tick);
        main.postDelayed(tick, interval);
    }

    public void pause() {
        if (playing) {
            positionMs = current();
            playing = false;
            main.removeCallbacks(tick);
        }
    }

    /**
     * clearLastFrame is ignored in this stub; in the LiteAV SDK, passing true also clears the last
     * shown frame from the view.
     */
    public void stopPlay(boolean clearLastFrame) {
        stop();
    }

    private void stop() {
        main.removeCallbacksAndMessages(null);
        url = null;
        playing = false;
        ended = false;
        framed = false;
        positionMs = 0;
        durationMs = 0;
    }

    void seekTo(long ms) {
        if (url == null) {
            return;
        }
        long position = Math.max(0, durationMs > 0 ? Math.min(ms, durationMs) : ms);
        positionMs = position;
        anchor = SystemClock.uptimeMillis();
        ended = false;
        post(EVT_PROGRESS);
    }

    void speed(float rate) {
        positionMs = current();
        anchor = SystemClock.uptimeMillis();
        this.rate = rate;
    }

    boolean playing() {
        return playing;
    }

    // Nothing is drawn, so a snapshot is a blank frame the size of the player view.
    public void snapshot(final TXLivePlayer.ITXSnapshotListener listener) {
        final String shotUrl = url;
        main.post(new Runnable() {
            @Override
            public void run() {
                int width = view == null ? 0 : view.getWidth();
                int height = view == null ? 0 : view.getHeight();
                listener.onSnapshot(shotUrl == null ? null
                        : Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888));
            }
        });
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    // No decoder and no drawing: the decode, render mode and rotation settings have nothing to act on.
    public void enableHardwareDecode(boolean enable) {
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }
}
