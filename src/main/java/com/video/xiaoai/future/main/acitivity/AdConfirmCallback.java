/*
 * Dialog callback: confirm makes the response callback's view visible, then passes its list, image
 * view and view to the activity's adJl. Cancel does nothing.
 */
package com.video.xiaoai.future.main.acitivity;

import android.view.View;

import com.video.xiaoai.utils.DialogUtils;

class AdConfirmCallback implements DialogUtils.SerctionCallBack {

    final AdResponseCallback callback;

    AdConfirmCallback(AdResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void confirm(boolean b) {
        callback.view.setVisibility(View.VISIBLE);
        callback.activity.adJl(callback.list, callback.imageView, callback.view);
    }

    @Override
    public void cancel() {
    }
}
