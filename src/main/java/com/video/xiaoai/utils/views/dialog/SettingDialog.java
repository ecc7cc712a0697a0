/*
 * Builds a two-button AlertDialog in its constructor and shows it, so creating one is enough. The
 * positive button opens the system app-details page for this package, and the negative button only
 * closes the dialog.
 */
package com.video.xiaoai.utils.views.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Shows itself when built: it offers the system settings page of this app, where the rest of its
 * stored data can be managed.
 */
public class SettingDialog extends AlertDialog {

    public SettingDialog(final Context context) {
        super(context);
        setMessage("应用的其余数据可在系统设置中查看和清除");
        setButton(BUTTON_POSITIVE, "去设置", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A package URI with this app's package name selects this app's page.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
                // NEW_TASK lets the intent start from a Context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // A null listener gives a button that only dismisses the dialog.
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        show();
    }
}
