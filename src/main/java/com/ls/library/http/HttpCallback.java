/*
 * Subclasses turn the raw body into text or JSON and forward it to their own abstract method.
 */
package com.ls.library.http;

/**
 * What {@link HttpClient} hands an answer to: the body (empty on failure), the code (200 on
 * success, else the HTTP code or -1) and a message. Called on the main thread.
 */
public abstract class HttpCallback {
    protected abstract void onResponse(String body, int code, String msg);
}
