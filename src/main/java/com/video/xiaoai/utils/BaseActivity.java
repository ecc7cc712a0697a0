/*
 * Extends the library base activity with two add-ons. dispatchTouchEvent feeds every touch to a
 * lazily built gesture detector before normal dispatch, and a quick rightward fling that starts
 * near the left edge calls onBackPressed. showLoadingDialog and hideLoadingDialog share one dialog
 * that is made once and shown again on later calls.
 */
package com.video.xiaoai.utils;

import android.app.Dialog;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The app's activity base: the library template, a swipe from the left edge that goes back
 * (on unless turned off), and a loading dialog.
 */
public class BaseActivity extends com.ls.library.base.BaseActivity {
    private boolean swipeBackEnable = true;
    private GestureDetector swipeBackDetector;
    private Dialog loadingDialog;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            if (swipeBackDetector == null) {
                // The edge is 24dp in pixels: at density 2 that is 48px, so a fling must start
                // left of x=48 and travel more than 144px to the right.
                final float edge = 24 * getResources().getDisplayMetrics().density;
                swipeBackDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent down, MotionEvent up, float vx, float vy) {
                        // Requiring more horizontal than vertical speed keeps a vertical scroll
                        // from going back.
                        if (down != null && down.getX() < edge && up.getX() - down.getX() > 3 * edge
                                && Math.abs(vx) > Math.abs(vy)) {
                            onBackPressed();
                            return true;
                        }
                        return false;
                    }
                });
            }
            swipeBackDetector.onTouchEvent(ev);
        }
        // The detector only watches, so every event still reaches the views, even after a back
        // fling.
        return super.dispatchTouchEvent(ev);
    }

    public void showLoadingDialog(boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // The first call creates the dialog, which shows itself; later calls only update
            // cancelable and show the same dialog again.
            loadingDialog = DialogUtils.loadingDialog(this, cancelable);
        } else {
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
