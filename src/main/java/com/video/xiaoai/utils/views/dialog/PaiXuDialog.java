/*
 * The grid's adapter holds a copy of the given VideoTab, made by a Gson round trip, and taps are a
 * two-step choice kept in picked. The done button only closes the dialog, so getUpData has to be
 * called for the new order to reach the preferences.
 */
package com.video.xiaoai.utils.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.video.xiaoai.R;
import com.video.xiaoai.server.entry.VideoTab;
import com.video.xiaoai.utils.GsonUtils;
import com.video.xiaoai.utils.PreferenceHelper;
import com.video.xiaoai.utils.adapter.GridViewAdapter;

/**
 * The tab sort dialog: a tap picks a tab, a second tap moves it to the tapped place. The first two
 * tabs stay where they are. It works on a copy, so the shown tabs change only through getData.
 */
public class PaiXuDialog extends Dialog {
    private final GridViewAdapter adapter;
    /**
     * The position of the tab chosen by the first tap, or -1 when no tab is waiting for its
     * target.
     */
    private int picked = -1;

    public PaiXuDialog(Activity activity, VideoTab videoTab) {
        super(activity);
        setContentView(R.layout.dialog_paixu_aaa);
        // Serialising and parsing again gives a separate object, so moves never touch the caller's
        // VideoTab.
        adapter = new GridViewAdapter(activity, GsonUtils.json2Bean(new Gson().toJson(videoTab), VideoTab.class));
        GridView grid = findViewById(R.id.gv_paixu);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on positions 0 and 1 are ignored, both as picks and as targets.
                if (position <= 1) return;
                if (picked == -1) {
                    picked = position;
                    // The picked tab is hidden while it waits for its target.
                    adapter.hideView(position);
                } else {
                    // A second tap on the picked tab passes the same position twice; picked is
                    // reset either way.
                    adapter.swapView(picked, position);
                    adapter.showHideView();
                    picked = -1;
                }
            }
        });
        findViewById(R.id.tv_paixu_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only closes the dialog and saves nothing.
                dismiss();
            }
        });
    }

    /**
     * Keeps a new order as the cached tab list and marks it as the user's, so the next start
     * shows it while the server's tab times stay the same.
     */
    public void getUpData() {
        // Nothing is written when getData is null; getData is called again to build the JSON.
        if (getData() == null) return;
        PreferenceHelper.ins().storeShareStringData("tab_user_seeting_string", new Gson().toJson(getData()));
        // false is stored under this key next to the list.
        PreferenceHelper.ins().storeBooleanShareData("tab_user_seeting_key", false);
        PreferenceHelper.ins().commit();
    }

    /**
     * The new order, or null when no tab was moved.
     */
    public VideoTab getData() {
        return adapter.getTabs();
    }
}
