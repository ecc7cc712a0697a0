/*
 * Merges the server's ad ids into one static map held for the process; a null config is ignored,
 * and a repeated key takes the newer id.
 */
package com.video.xiaoai.utils;

import java.util.HashMap;

/**
 * The ad SDK app ids the server's ad config sends (init_config, by ad company), kept for the run.
 */
public class AdIDUtils {
    private static final HashMap<String, String> AD_IDS = new HashMap<>();

    public static void setADIDFromServe(HashMap<String, String> initConfig) {
        if (initConfig != null) {
            AD_IDS.putAll(initConfig);
        }
    }
}
