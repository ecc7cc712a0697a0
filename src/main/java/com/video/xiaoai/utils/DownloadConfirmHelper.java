/*
 * Supplies one shared listener that answers each download request through a plain dialog: download
 * calls onConfirm, while cancel or dismissing with back calls onCancel, so the SDK gets one
 * answer.
 */
package com.video.xiaoai.utils;

import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * The app's own confirmation before a GDT ad downloads an app: a dialog whose buttons answer the
 * SDK. ADSplashUtils attaches it when the server's verification switch is on.
 */
public class DownloadConfirmHelper {
    /**
     * A public mutable switch, true unless other code changes it.
     */
    public static boolean USE_CUSTOM_DIALOG = true;

    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = (activity, scenes, infoUrl, callBack) ->
            new AlertDialog.Builder(activity)
                    .setMessage("是否下载该应用？")
                    .setPositiveButton("下载", (dialog, which) -> callBack.onConfirm())
                    .setNegativeButton("取消", (dialog, which) -> callBack.onCancel())
                    .setOnCancelListener(dialog -> callBack.onCancel())
                    .show();
}
