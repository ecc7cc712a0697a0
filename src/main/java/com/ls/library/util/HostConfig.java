/*
 * Mutable static prefix, read when get or post is called, so set it before making relative
 * requests.
 */
package com.ls.library.util;

/**
 * The base address that {@link com.ls.library.http.HttpClient} puts before a relative URL.
 */
public class HostConfig {
    public static String baseAddress = "";
}
