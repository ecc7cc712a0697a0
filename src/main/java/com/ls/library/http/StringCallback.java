/*
 * Forwards the raw body, code and message unparsed to the subclass's abstract method.
 */
package com.ls.library.http;

/**
 * The answer as text. requestCode is 0 and isCache false.
 */
public abstract class StringCallback extends HttpCallback {
    public abstract boolean onStringResponse(String body, int code, String msg, int requestCode, boolean isCache);

    @Override
    protected void onResponse(String body, int code, String msg) {
        onStringResponse(body, code, msg, 0, false);
    }
}
