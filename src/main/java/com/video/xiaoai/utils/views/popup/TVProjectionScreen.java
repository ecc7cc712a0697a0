/*
 * Inflates a full-width, focusable popup that holds a searching label and a list. The caller fills
 * the list through getWrlView and calls showDevice when a device appears, which hides the label
 * and shows the list. show puts the popup at the bottom of the anchor's window.
 */
package com.video.xiaoai.utils.views.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ls.library.widget.recycle.WrapRecyclerView;
import com.video.xiaoai.R;

/**
 * The casting popup: "searching" until the first device is found, then the device list.
 */
public class TVProjectionScreen extends PopupWindow {
    private final View searching;
    private final WrapRecyclerView wrlView;

    public TVProjectionScreen(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_tv_projection_screen, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View root = getContentView();
        searching = root.findViewById(R.id.tv_searching);
        wrlView = root.findViewById(R.id.wrl_view);
        // A vertical linear layout; the adapter is set by whoever uses getWrlView.
        wrlView.setLayoutManager(new LinearLayoutManager(activity));
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // Touches outside the popup close it.
        setOutsideTouchable(true);
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * This only switches visibility, and nothing switches the popup back to searching.
     */
    public void showDevice() {
        searching.setVisibility(View.GONE);
        wrlView.setVisibility(View.VISIBLE);
    }

    public WrapRecyclerView getWrlView() {
        return wrlView;
    }
}
