/*
 * Builds a key by joining three string parts: KeyUtils.getkey(), then two fixed suffixes, in that
 * order.
 */
package com.video.xiaoai.utils;

public class KeyUtil extends KeyUtils {
    String PassWord = getkey() +
            "YOUR_PRIVATE_KEY_PART_2";

    public String getKey() {
        return PassWord + "YOUR_PRIVATE_KEY_PART_3";
    }
}
