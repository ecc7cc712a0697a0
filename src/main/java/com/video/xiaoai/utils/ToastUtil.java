/*
 * Shows short toasts through the application context, so they work without an activity; placement
 * is passed as a gravity, where -1 means the system default.
 */
package com.video.xiaoai.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.video.xiaoai.GameVideoApplication;

/**
 * Short toasts over the application context: default place, centre or bottom.
 */
public class ToastUtil {
    public static void showToast(String msg) {
        show(msg, -1);
    }

    public static void showCenterToast(String msg) {
        show(msg, Gravity.CENTER);
    }

    public static void showBottomToast(String msg) {
        show(msg, Gravity.BOTTOM);
    }

    private static void show(String msg, int gravity) {
        // Does nothing before the application exists or when there is no message.
        if (GameVideoApplication.instance == null || msg == null) {
            return;
        }
        Toast toast = Toast.makeText(GameVideoApplication.instance, msg, Toast.LENGTH_SHORT);
        if (gravity != -1) {
            // Bottom toasts are raised 200 pixels from the edge; centred ones get no offset.
            toast.setGravity(gravity, 0, gravity == Gravity.BOTTOM ? 200 : 0);
        }
        toast.show();
    }
}
