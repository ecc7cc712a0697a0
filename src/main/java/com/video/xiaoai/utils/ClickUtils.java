/*
 * Routes a list item click: it opens the detail screen by the item's id, then logs a
 * click_movie_cover event with where the item sat.
 */
package com.video.xiaoai.utils;

import android.content.Context;

import com.video.xiaoai.future.video.activity.TVParticularsActivity;
import com.video.xiaoai.server.entry.VideoThmeStyleModel;

import java.util.HashMap;

/**
 * Opens the screen of a clicked list item.
 */
public class ClickUtils {

    /**
     * Opens the detail of the item and logs the click with the list it came from (source), its
     * place in that list (position) and the section (column).
     */
    public static void cliCkModelItem(String source, VideoThmeStyleModel model, Context context, int position, String column) {
        // Without a context or a model, nothing opens and nothing is logged.
        if (context == null || model == null) return;
        TVParticularsActivity.instens(context, model.getId());
        HashMap<String, String> map = new HashMap<>();
        map.put("source", source);
        map.put("column", column);
        // The position is sent as text, so item 3 is logged as "3"; every event value is a string.
        map.put("position", String.valueOf(position));
        map.put("movieid", model.getId());
        map.put("title", model.getTitle());
        UMUpLog.upLog(context, "click_movie_cover", map);
    }
}
