/*
 * Supplies the first fixed part of the key that KeyUtil assembles.
 */
package com.video.xiaoai.utils;

public class KeyUtils {
    public String getkey(){
        return "YOUR_PRIVATE_KEY_PART_1";
    }
}
