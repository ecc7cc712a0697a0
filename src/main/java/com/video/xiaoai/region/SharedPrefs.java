package com.video.xiaoai.region;

import android.content.Context;
import android.content.SharedPreferences;

import com.video.xiaoai.GameVideoApplication;

/**
 * The local-video store (the paths the user played, under "local_video_path"): string reads, and
 * writes that are kept until {@link #apply()}.
 */
public class SharedPrefs {
    static final String FILE_NAME = "region_prefs";
    private static SharedPrefs instance;

    private final Context context;
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public SharedPrefs(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefs getInstance() {
        Context app = GameVideoApplication.instance;
        if (instance == null || instance.context != app) {
            instance = new SharedPrefs(app);
        }
        return instance;
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public synchronized void putString(String key, String value) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(key, value);
    }

    public synchronized void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
