// Stand-in for the LiteAV player SDK (a renderer that can't be had): the VOD player over the shared
// play state (Playback). It plays the URL it is given, starting at the set start time, and reports
// to its ITXVodPlayListener on the main thread. An http(s) .m3u8 address is read first, off the main
// thread, and prepared is sent once it is read: the variants of a master playlist (each
// #EXT-X-STREAM-INF's BANDWIDTH and RESOLUTION, and the address on the next line) are the supported
// bitrates, and setBitrateIndex plays the chosen variant from the same position.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

import com.tencent.liteav.basic.log.TXCLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TXVodPlayer extends Playback {
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private boolean autoPlay = true;
    private float startTime;
    private final ArrayList<TXBitrateItem> bitrates = new ArrayList<>();
    private final ArrayList<String> variants = new ArrayList<>();
    private int opened;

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

    public ArrayList<TXBitrateItem> getSupportedBitrates() {
        return new ArrayList<>(bitrates);
    }

    /**
     * In this stub the index only swaps the stored URL and sends no event, whereas the LiteAV SDK
     * switches the stream it is decoding.
     */
    public void setBitrateIndex(int index) {
        if (url != null && index >= 0 && index < variants.size()) {
            url = variants.get(index);
            TXCLog.i("TXVodPlayer", "play variant " + index + " " + url);
        }
    }

    @Override
    void prepare() {
        bitrates.clear();
        variants.clear();
        final String master = url;
        final int open = ++opened;
        if (!master.matches("https?://[^?#]*\\.m3u8([?#].*)?")) {
            super.prepare();
            return;
        }
        final Map<String, String> headers = config.headers;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> lines = read(master, headers);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (open != opened || url == null) {
                            return;
                        }
                        readVariants(master, lines);
                        send(EVT_PREPARED, message(""));
                    }
                });
            }
        }).start();
    }

    private static List<String> read(String address, Map<String, String> headers) {
        List<String> lines = new ArrayList<>();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line.trim());
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            TXCLog.i("TXVodPlayer", "read " + address + " failed: " + e);
        }
        return lines;
    }

    private void readVariants(String master, List<String> lines) {
        Pattern bandwidth = Pattern.compile("[:,]BANDWIDTH=(\\d+)");
        Pattern resolution = Pattern.compile("[:,]RESOLUTION=(\\d+)x(\\d+)");
        for (int i = 0; i + 1 < lines.size(); i++) {
            if (!lines.get(i).startsWith("#EXT-X-STREAM-INF:")) {
                continue;
            }
            TXBitrateItem item = new TXBitrateItem();
            item.index = variants.size();
            Matcher m = bandwidth.matcher(lines.get(i));
            if (m.find()) {
                item.bitrate = Integer.parseInt(m.group(1));
            }
            m = resolution.matcher(lines.get(i));
            if (m.find()) {
                item.width = Integer.parseInt(m.group(1));
                item.height = Integer.parseInt(m.group(2));
            }
            bitrates.add(item);
            variants.add(URI.create(master).resolve(lines.get(i + 1)).toString());
        }
    }

    /**
     * This stub's body is empty, whereas the LiteAV SDK flips the picture horizontally.
     */
    public void setMirror(boolean mirror) {
    }

    @Override
    void send(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(this, event, param);
        }
    }
}
