/*
 * Holds the ad config response and the shapes of two ad answers; every ad slot carries its
 * candidates as a code_list of NewAdSubstituteAll entries.
 */
package com.video.xiaoai.server.entry;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The ad config (API_AD.adSDK): the splash waterfall, the SDK app ids and the download-dialog
 * flag. StreamingMediaAdlist and TablePlaque are the answers of API_AD.getAD_API.
 */
public class TvADEntry {
    private Open open;
    /**
     * Maps an ad company to its SDK app id; AdIDUtils.setADIDFromServe copies this map for the
     * run.
     */
    private HashMap<String, String> init_config;
    /**
     * An int flag rather than a boolean, so callers compare it as a number.
     */
    private int is_show_ad_down_dialog;

    public Open getOpen() {
        return open;
    }

    public HashMap<String, String> getInit_config() {
        return init_config;
    }

    public int getIs_show_ad_down_dialog() {
        return is_show_ad_down_dialog;
    }

    public static class Open {
        private int skip_time;
        private ArrayList<NewAdSubstituteAll> code_list;

        public int getSkip_time() {
            return skip_time;
        }

        public ArrayList<NewAdSubstituteAll> getCode_list() {
            return code_list;
        }
    }

    public static class StreamingMediaAdlist {
        /**
         * Picture shown with a streaming-media ad slot, beside its list of candidate codes.
         */
        private String pic;
        private ArrayList<NewAdSubstituteAll> code_list;

        public String getPic() {
            return pic;
        }

        public ArrayList<NewAdSubstituteAll> getCode_list() {
            return code_list;
        }
    }

    public static class TablePlaque {
        private ArrayList<NewAdSubstituteAll> code_list;

        public ArrayList<NewAdSubstituteAll> getCode_list() {
            return code_list;
        }
    }
}
