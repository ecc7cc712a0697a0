/*
 * Singleton for USB-check ads holding a dialog fragment field; each public loader delegates with
 * isFirst false to an overload whose body is empty, so calling it currently does nothing.
 */
package com.video.xiaoai.utils.ad;

import android.content.Context;

import com.video.xiaoai.utils.views.dialog.CheckUSBDialogFragment;

/**
 * USB检测广告
 */
public class ADUsbUtils extends ADBaseUtils {
    private static ADUsbUtils utils;
    private CheckUSBDialogFragment usbDialogFragment;

    public static ADUsbUtils ins() {
        if (utils == null) {
            utils = new ADUsbUtils();
        }
        return utils;
    }

    public void loadUsbCSJAD(Context context) {
        loadUsbCSJAD(context, false);
    }

    public void loadUsbGDTAD(Context context) {
        loadUsbGDTAD(context, false);
    }

    private void loadUsbCSJAD(final Context context, boolean isFirst) {
    }

    public void loadUsbGDTAD(final Context context, boolean isFirst) {
    }


}
