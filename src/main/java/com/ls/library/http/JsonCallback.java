/*
 * Parses a 200 body into a JSONObject and forwards it to the subclass with requestCode 0 and
 * isCache false.
 */
package com.ls.library.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer as a JSON object. A failure, or a body that is no JSON object, gives null
 * and a code other than 200 (-1 for an unreadable body).
 */
public abstract class JsonCallback extends HttpCallback {
    public abstract boolean onJsonResponse(JSONObject json, int code, String msg, int requestCode, boolean isCache);

    @Override
    protected void onResponse(String body, int code, String msg) {
        JSONObject json = null;
        if (code == 200) {
            try {
                json = new JSONObject(body);
            } catch (JSONException e) {
                // A body such as "[]" is no JSON object, so it fails here and the answer arrives
                // as code -1 with the parser's message.
                code = -1;
                msg = e.getMessage();
            }
        }
        onJsonResponse(json, code, msg, 0, false);
    }
}
