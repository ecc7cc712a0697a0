/*
 * Provides the window-mode controls. The full-screen button asks for mode 2, the large
 * controller's mode, and every other click goes to the base class.
 */
package com.tencent.liteav.demo.pl.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.liteav.demo.pl.R;

/**
 * The window-mode controls: back, title, play/pause, progress and the full-screen button.
 */
public class TCVodControllerSmall extends TCVodControllerBase {
    public TCVodControllerSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViewById(R.id.iv_fullscreen).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vod_controller_small;
    }

    @Override
    protected int getPlayMode() {
        // Window mode; the floating controller asks for this same number when tapped.
        return 1;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_fullscreen && mVodController != null) {
            // Without a controller to report to, the click goes to the base class instead.
            mVodController.onRequestPlayMode(2);
        } else {
            super.onClick(v);
        }
    }
}
