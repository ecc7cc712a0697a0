/*
 * Parses the raw body from HttpCallback into a JSONArray and forwards it to the subclass's
 * abstract handler, with requestCode 0 and isCache false.
 */
package com.ls.library.callback;

import com.ls.library.http.HttpCallback;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The answer as a JSON array. A failure, or a body that is no JSON array, gives null
 * and a code other than 200 (-1 for an unreadable body).
 */
public abstract class JsonArrayCallback extends HttpCallback {
    public abstract boolean onJsonArrayResponse(JSONArray json, int code, String msg, int requestCode, boolean isCache);

    @Override
    protected void onResponse(String body, int code, String msg) {
        JSONArray json = null;
        // Answers other than 200 skip parsing and keep their code and message.
        if (code == 200) {
            try {
                json = new JSONArray(body);
            } catch (JSONException e) {
                code = -1;
                msg = e.getMessage();
            }
        }
        // The handler's boolean result is discarded.
        onJsonArrayResponse(json, code, msg, 0, false);
    }
}
