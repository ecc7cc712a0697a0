/*
 * Holds a reusable click listener that carries its own context, tag and id, so one instance can be
 * set on each view built for a list.
 */
package com.video.xiaoai.utils;

import android.content.Context;
import android.view.View;

import com.video.xiaoai.future.video.activity.TVParticularsActivity;

import java.util.HashMap;

/**
 * Helpers of the detail lists.
 */
public class DetilUtils {

    /**
     * Opens the detail of the id it was made for, and logs the click under the item's tag.
     */
    public static class MyClickLister implements View.OnClickListener {
        private final Context context;
        private final String tag;
        private final String id;

        public MyClickLister(Context context, String tag, String id) {
            this.context = context;
            this.tag = tag;
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            // click_image_ad is logged before the detail opens, so the event is sent even if
            // opening the detail throws.
            HashMap<String, String> map = new HashMap<>();
            map.put("tag", tag);
            map.put("id", id);
            UMUpLog.upLog(context, "click_image_ad", map);
            TVParticularsActivity.instens(context, id);
        }
    }
}
