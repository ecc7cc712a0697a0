/*
 * Runs HTTP requests off the main thread. get and post build the full URL and an encoded parameter
 * string. request runs the connection on a shared pool of four threads and posts the result back
 * through one main-looper Handler. Only a 200 answer has its body read.
 */
package com.ls.library.http;

import android.os.Handler;
import android.os.Looper;

import com.ls.library.log.LogUtil;
import com.ls.library.util.HostConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The library's HTTP client over HttpURLConnection.
 * <pre>
 * HttpClient.ins().get(String tag, String url, Map&lt;String,String&gt; params, HttpCallback callback)
 * HttpClient.ins().post(String tag, String url, Map&lt;String,String&gt; params, HttpCallback callback)
 * </pre>
 * callback: a {@link StringCallback}, {@link JsonCallback} or
 * {@link com.ls.library.callback.JsonArrayCallback}, or null. A url that doesn't start with "http"
 * goes after {@link HostConfig#baseAddress}. get sends the params as the query, post as a form
 * body (UTF-8); params may be null. The request runs on a worker thread; the callback runs on the
 * main looper with code 200 and the body, else the HTTP code (or -1 when no answer came) and "".
 * The tag only names the request in the log.
 */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    private static final int TIMEOUT_MS = 15000;

    /**
     * At most four requests run at once and the rest wait in the queue; daemon threads do not keep
     * the process alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "ls-http");
        t.setDaemon(true);
        return t;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpClient ins() {
        return INSTANCE;
    }

    public void get(String tag, String url, Map<String, String> params, HttpCallback callback) {
        String query = encode(params);
        String full = fullUrl(url);
        // Joins with & when the url already has a query, else with ?: "/list?x=1" and {page=2}
        // give the base address + "/list?x=1&page=2".
        if (!query.isEmpty()) {
            full += (full.contains("?") ? "&" : "?") + query;
        }
        request(tag, "GET", full, null, callback);
    }

    public void post(String tag, String url, Map<String, String> params, HttpCallback callback) {
        // encode returns "" rather than null, so post always sends a body, possibly of zero bytes.
        request(tag, "POST", fullUrl(url), encode(params), callback);
    }

    private static String fullUrl(String url) {
        // Any url beginning with "http", including "https", is used as it is.
        return url.startsWith("http") ? url : HostConfig.baseAddress + url;
    }

    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Pairs follow the map's iteration order; a null value is sent as empty, so
                // {a=null} becomes "a=".
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }

    private void request(String tag, String method, String url, String form, HttpCallback callback) {
        executor.execute(() -> {
            int code;
            String body = "";
            String msg = "";
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(method);
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                // Only post passes a form, so only post sets doOutput and writes a body.
                if (form != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                // This sends the request and waits for the status line; an IOException here or in
                // any earlier step makes the code -1.
                code = conn.getResponseCode();
                msg = conn.getResponseMessage();
                // Bodies of other answers, including other 2xx codes, are never read and arrive as
                // "".
                if (code == 200) {
                    body = read(conn.getInputStream());
                }
            } catch (IOException e) {
                code = -1;
                msg = String.valueOf(e.getMessage());
            } finally {
                // Runs after both success and failure, and only once the body has been read.
                if (conn != null) conn.disconnect();
            }
            LogUtil.d(tag, method + " " + url + " -> " + code);
            if (callback != null) {
                // Copied into finals for the lambda; a null status message becomes "", so
                // callbacks never receive a null msg.
                final int c = code;
                final String b = body;
                final String m = msg == null ? "" : msg;
                mainHandler.post(() -> callback.onResponse(b, c, m));
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Reads in 8 KB chunks and decodes the whole buffer as UTF-8 at the end, so a
            // multibyte character split between chunks still decodes correctly.
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
