/*
 * Handles the reply to an ad request. A 200 reply with a non-empty body that parses to a non-null
 * StreamingMediaAdlist opens a dialog. That dialog's confirm hands this callback's activity, view,
 * list and image view on through AdConfirmCallback.
 */
package com.video.xiaoai.future.main.acitivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ls.library.http.StringCallback;
import com.video.xiaoai.server.entry.TvADEntry;
import com.video.xiaoai.utils.DialogUtils;
import com.video.xiaoai.utils.GsonUtils;

import java.util.ArrayList;

class AdResponseCallback extends StringCallback {
    final MainActivity activity;
    final View view;
    final ArrayList list;
    final ImageView imageView;

    AdResponseCallback(MainActivity mainActivity, View view, ArrayList arrayList, ImageView imageView) {
        this.activity = mainActivity;
        this.view = view;
        this.list = arrayList;
        this.imageView = imageView;
    }

    @Override
    public boolean onStringResponse(String result, int code, String message, int requestCode, boolean isCache) {
        if (code == 200) {
            if (!TextUtils.isEmpty(result)) {
                // The parsed object is only checked for null and never read further; any other
                // reply opens no dialog.
                TvADEntry.StreamingMediaAdlist streamingMediaAdlist = GsonUtils.json2Bean(result, TvADEntry.StreamingMediaAdlist.class);
                if (streamingMediaAdlist != null) {
                    DialogUtils.qitaoDialog(activity, new AdConfirmCallback(this));
                }
            }
        }
        // Returns false on every path, whatever the code or body.
        return false;
    }
}
