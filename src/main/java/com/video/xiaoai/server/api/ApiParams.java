/*
 * Turns an alternating name, value list into a map that keeps insertion order.
 */
package com.video.xiaoai.server.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The request parameters of an API call, from name and value pairs (a null value is sent empty).
 */
class ApiParams {
    static Map<String, String> of(String... namesAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        // Stops at the last full pair, so a trailing odd name is dropped: of("a","1","b") gives
        // {a=1}.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }
}
