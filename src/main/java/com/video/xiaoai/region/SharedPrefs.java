/*
 * Wraps PreferenceHelper on the "region_prefs" file with plain string getters and setters;
 * putString only stages a value and apply commits the staged writes. getInstance builds a new
 * shared instance whenever isOf rejects the current GameVideoApplication.instance.
 */
package com.video.xiaoai.region;

import android.content.Context;

import com.video.xiaoai.GameVideoApplication;
import com.video.xiaoai.utils.PreferenceHelper;

/**
 * The local-video store (the paths the user played, under "local_video_path"): string reads, and
 * writes that are kept until {@link #apply()}.
 */
public class SharedPrefs extends PreferenceHelper {
    static final String FILE_NAME = "region_prefs";
    private static SharedPrefs instance;

    public SharedPrefs(Context context) {
        super(context, FILE_NAME);
    }

    public static synchronized SharedPrefs getInstance() {
        Context app = GameVideoApplication.instance;
        if (instance == null || !instance.isOf(app)) {
            instance = new SharedPrefs(app);
        }
        return instance;
    }

    public String getString(String key, String def) {
        return getStringShareData(key, def);
    }

    public void putString(String key, String value) {
        storeShareStringData(key, value);
    }

    public void apply() {
        commit();
    }
}
