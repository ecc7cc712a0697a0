/*
 * Wraps one private SharedPreferences file per application context. Writes collect in one lazily
 * made Editor and reach the file only when commit() runs, so several store calls form one batch.
 * The static ins() keeps one helper and rebuilds it when the application object changes.
 * UserManager relies on that identity to notice a new store.
 */
package com.video.xiaoai.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.video.xiaoai.GameVideoApplication;

/**
 * The app's settings store: typed reads, and writes that are kept until {@link #commit()}.
 */
public class PreferenceHelper {
    static final String FILE_NAME = "game_video_prefs";
    private static PreferenceHelper ins;

    private final Context context;
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PreferenceHelper(Context context) {
        this(context, FILE_NAME);
    }

    /**
     * Keeps the application context rather than the given one, so the helper never holds an
     * activity; the subclass form can open another file name.
     */
    protected PreferenceHelper(Context context, String fileName) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /** Whether this store was opened over the given application. */
    protected boolean isOf(Context app) {
        // Compares by identity, so this is true only for the exact application object the helper
        // was built over.
        return context == app;
    }

    /** The helper of the running application (a new one when the application is a new one). */
    public static synchronized PreferenceHelper ins() {
        Context app = GameVideoApplication.instance;
        if (ins == null || !ins.isOf(app)) {
            ins = new PreferenceHelper(app);
        }
        return ins;
    }

    /**
     * One editor is shared by every store call until commit clears it, so reads in between still
     * see the old values.
     */
    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public int getIntShareData(String key, int def) {
        return prefs.getInt(key, def);
    }

    public String getStringShareData(String key, String def) {
        return prefs.getString(key, def);
    }

    public boolean getBooleanShareData(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void storeShareStringData(String key, String value) {
        editor().putString(key, value);
    }

    public void storeIntShareData(String key, int value) {
        editor().putInt(key, value);
    }

    public void storeBooleanShareData(String key, boolean value) {
        editor().putBoolean(key, value);
    }

    /** Writes the pending values; until then reads return the stored ones. */
    public synchronized void commit() {
        if (editor != null) {
            // commit() writes synchronously, so the caller waits for the file; the editor is then
            // dropped so the next store starts a fresh batch.
            editor.commit();
            editor = null;
        }
    }
}
