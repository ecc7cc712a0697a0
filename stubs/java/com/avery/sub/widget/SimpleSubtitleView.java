// Stand-in for the subtitle widget library (not served): a TextView that loads an SRT or WebVTT file
// (a local path or a URL, read off the main thread) and shows the cue at the position it is given.
package com.avery.sub.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SimpleSubtitleView extends TextView {
    private List<long[]> times = new ArrayList<>();
    private List<String> texts = new ArrayList<>();
    private String path;

    public SimpleSubtitleView(Context context) {
        super(context);
    }

    public SimpleSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSubtitlePath(final String subtitlePath) {
        destroy();
        path = subtitlePath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<long[]> t = new ArrayList<>();
                final List<String> s = new ArrayList<>();
                try (InputStream in = subtitlePath.contains("://") ? new URL(subtitlePath).openStream()
                        : new FileInputStream(subtitlePath)) {
                    parse(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)), t, s);
                } catch (Exception e) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (subtitlePath.equals(path)) {
                            times = t;
                            texts = s;
                        }
                    }
                });
            }
        }).start();
    }

    private static void parse(BufferedReader reader, List<long[]> t, List<String> s) throws Exception {
        StringBuilder text = null;
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            line = line.trim();
            if (line.contains("-->")) {
                String[] ends = line.split("-->");
                t.add(new long[]{millis(ends[0]), millis(ends[1].trim().split(" ")[0])});
                text = new StringBuilder();
                s.add("");
            } else if (line.isEmpty()) {
                text = null;
            } else if (text != null) {
                text.append(text.length() > 0 ? "\n" : "").append(line);
                s.set(s.size() - 1, text.toString());
            }
        }
    }

    private static long millis(String time) {
        String[] parts = time.trim().replace(',', '.').split("[:.]");
        long ms = 0;
        for (int i = 0; i < parts.length - 1; i++) {
            ms = ms * 60 + Long.parseLong(parts[i]);
        }
        return ms * 1000 + Long.parseLong(parts[parts.length - 1]);
    }

    /** Shows the cue at the position (ms), or nothing between cues. */
    public void a(long position) {
        String shown = "";
        for (int i = 0; i < times.size(); i++) {
            if (position >= times.get(i)[0] && position <= times.get(i)[1]) {
                shown = texts.get(i);
                break;
            }
        }
        setText(shown);
    }

    public void destroy() {
        path = null;
        times = new ArrayList<>();
        texts = new ArrayList<>();
        setText("");
    }
}
