/*
 * Runs HttpClient against a local JDK HttpServer on a free port and checks what its callbacks
 * receive. That covers the decoded arguments and method, the status code, an empty body on
 * failure, and delivery on the main thread. Before a test reuses the result slots it sets
 * result[1] back to null, because await() waits only until a code appears.
 */
package com.ls.library.http;

import static com.video.xiaoai.StartApp.runUntil;
import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.ls.library.callback.JsonArrayCallback;
import com.ls.library.util.HostConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private HttpServer server;
    /**
     * Slots shared with the callbacks: body or summary, status code, and whether the callback ran
     * on the main looper. A non-null index 1 marks completion.
     */
    private final Object[] result = new Object[3];

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /echo answers {"method", "args": query or form body}; /list answers the "n" first numbers as a
        // JSON array; any other path is 404.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            // The body is read for every request, so POST form arguments can be echoed when there
            // is no query.
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String body;
            int code = 200;
            if (path.equals("/echo")) {
                body = new JSONObject(Map.of("method", exchange.getRequestMethod(),
                        "args", URLDecoder.decode(query != null ? query : form, StandardCharsets.UTF_8))).toString();
            } else if (path.equals("/list")) {
                JSONArray arr = new JSONArray();
                // query.substring(2) strips the two characters n=; for n=3 the loop puts 0, 1 and
                // 2.
                for (int i = 0; i < Integer.parseInt(query.substring(2)); i++) arr.put(i);
                body = arr.toString();
            } else {
                code = 404;
                body = "missing";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Relative paths such as echo and list resolve against this address, which ends in a
        // slash.
        HostConfig.baseAddress = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void await() {
        // Waits until a callback has stored a status code in result[1].
        runUntil(() -> result[1] != null);
    }

    private StringCallback stringCallback() {
        return new StringCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int requestCode, boolean isCache) {
                result[0] = body;
                result[1] = code;
                result[2] = Looper.myLooper() == Looper.getMainLooper();
                return false;
            }
        };
    }

    private JsonCallback jsonCallback() {
        return new JsonCallback() {
            @Override
            public boolean onJsonResponse(JSONObject json, int code, String msg, int requestCode, boolean isCache) {
                result[0] = json.optString("method") + " " + json.optString("args");
                result[1] = code;
                result[2] = Looper.myLooper() == Looper.getMainLooper();
                return false;
            }
        };
    }

    @Test
    public void getAndPostAnswer200WithBodyOnMainThread() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("q", "电影 1");
        params.put("page", "2");
        // Sends a relative path with a parameter map. The echoed args show the map's insertion
        // order and show that the space and the Chinese text survive the round trip.
        HttpClient.ins().get("TAG", "echo", params, jsonCallback());
        await();
        assertEquals(200, result[1]);
        assertEquals("GET q=电影 1&page=2", result[0]);
        assertEquals(true, result[2]);

        // Cleared so await() waits for the second response rather than returning at once.
        result[1] = null;
        // post takes a full URL as well as a relative path.
        HttpClient.ins().post("TAG", HostConfig.baseAddress + "echo", params, jsonCallback());
        await();
        assertEquals("POST q=电影 1&page=2", result[0]);
    }

    @Test
    public void failureGivesItsCodeAndEmptyBody() throws Exception {
        // An unknown path makes the server answer 404. The callback gets that code with an empty
        // body, not the server's text.
        HttpClient.ins().get("", "nothing", null, stringCallback());
        await();
        assertEquals(404, result[1]);
        assertEquals("", result[0]);

        result[1] = null;
        // Nothing is expected to listen on port 1, so the connection fails and the callback gets
        // -1 with an empty body.
        HttpClient.ins().get("", "http://127.0.0.1:1/", null, stringCallback());
        await();
        assertEquals(-1, result[1]);
        assertEquals("", result[0]);
    }

    @Test
    public void jsonArrayCallbackGetsTheArray() throws Exception {
        // Map.of gives the query n=3, which the server turns into three numbers; JsonArrayCallback
        // receives them as a parsed array.
        HttpClient.ins().get("", "list", Map.of("n", "3"), new JsonArrayCallback() {
            @Override
            public boolean onJsonArrayResponse(JSONArray json, int code, String msg, int requestCode, boolean isCache) {
                result[0] = json.toString();
                result[1] = code;
                return false;
            }
        });
        await();
        assertEquals(200, result[1]);
        assertEquals("[0,1,2]", result[0]);
    }
}
