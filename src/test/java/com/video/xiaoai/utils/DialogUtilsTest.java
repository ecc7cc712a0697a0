package com.video.xiaoai.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder calls = new StringBuilder();

    private final DialogUtils.PrivacyBtCallBack privacy = new DialogUtils.PrivacyBtCallBack() {
        @Override
        public void confirm() {
            calls.append("confirm;");
        }

        @Override
        public void cancel() {
            calls.append("cancel;");
        }
    };

    private final DialogUtils.SerctionCallBack section = new DialogUtils.SerctionCallBack() {
        @Override
        public void confirm(boolean checked) {
            calls.append("confirm ").append(checked).append(';');
        }

        @Override
        public void cancel() {
            calls.append("cancel;");
        }
    };

    private void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void privacyDialogButtonsCallTheirCallbacks() {
        AlertDialog agree = DialogUtils.privacyDialog(activity, false, privacy);
        assertTrue(agree.isShowing());
        click(agree, DialogInterface.BUTTON_POSITIVE);
        assertFalse(agree.isShowing());
        click(DialogUtils.privacyDialog(activity, false, privacy), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("confirm;cancel;", calls.toString());
    }

    @Test
    public void wrongAdolescentPasswordKeepsTheDialog() {
        PreferenceHelper.ins().storeShareStringData("adolescent_password", "1234");
        PreferenceHelper.ins().commit();
        AlertDialog dialog = DialogUtils.adolescentPasswordDialog(activity, 0, section);
        EditText input = dialog.findViewById(android.R.id.edit);
        input.setText("0000");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialog.isShowing());
        assertEquals("", calls.toString());

        input.setText("1234");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals("confirm true;", calls.toString());
    }
}
