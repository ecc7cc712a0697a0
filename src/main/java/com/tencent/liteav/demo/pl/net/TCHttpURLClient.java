/*
 * Performs HTTP GETs on a single shared background thread and delivers each result on the main
 * looper. get queues work on a lazily created single-thread executor, so requests run one at a
 * time in the order they were made. Each task posts exactly one callback: onSuccess with the UTF-8
 * body for an HTTP 200, onError otherwise. Both methods are synchronized because get and release
 * share the executor field.
 */
package com.tencent.liteav.demo.pl.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The player kit's HTTP GET: requests run on one background thread and answer on the main
 * thread. release() drops the requests still waiting.
 */
public class TCHttpURLClient {
    /**
     * One client for the whole app, so every caller shares the same queue.
     */
    private static final TCHttpURLClient INSTANCE = new TCHttpURLClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService mExecutor;

    public interface OnHttpCallback {
        void onSuccess(String result);

        void onError();
    }

    public static TCHttpURLClient getInstance() {
        return INSTANCE;
    }

    public synchronized void get(final String url, final OnHttpCallback callback) {
        // Created on first use and created again after release, so get keeps working after a
        // release.
        if (mExecutor == null) mExecutor = Executors.newSingleThreadExecutor();
        mExecutor.execute(() -> {
            String result = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // Each of connecting and reading may take up to 5 seconds before an exception ends
                // the request as an error.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                // Any status other than 200 leaves result null, which becomes onError.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = conn.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        // Reads until read returns -1 at end of stream; a 4096-byte buffer never
                        // reads 0.
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                        result = out.toString("UTF-8");
                    }
                }
                conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into a final local because the posted lambda cannot capture the reassigned
            // result.
            final String body = result;
            // The callback runs on the main thread, so callers may touch views directly.
            mMainHandler.post(() -> {
                if (body != null) callback.onSuccess(body);
                else callback.onError();
            });
        });
    }

    public synchronized void release() {
        if (mExecutor != null) {
            // shutdownNow interrupts the running request and discards queued ones; discarded
            // requests never get a callback.
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }
}
