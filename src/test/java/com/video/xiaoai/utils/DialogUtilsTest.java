/*
 * Checks that the privacy dialog built by DialogUtils.privacyDialog calls confirm from its
 * positive button and cancel from its negative button, and that a click closes it. Both callbacks
 * append to one shared StringBuilder, so a single string comparison checks which callbacks ran and
 * in what order.
 */
package com.video.xiaoai.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Holds the callback calls in the order they happen. JUnit builds a new test instance for each
     * test, so every test starts with an empty log.
     */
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

    private void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // The button's click handling is run through the main looper. Idling the looper lets the
        // dismissal and the callback finish before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void privacyDialogButtonsCallTheirCallbacks() {
        AlertDialog agree = DialogUtils.privacyDialog(activity, false, privacy);
        assertTrue(agree.isShowing());
        click(agree, DialogInterface.BUTTON_POSITIVE);
        assertFalse(agree.isShowing());
        // A second dialog is built here because the positive click has already closed the first
        // one.
        click(DialogUtils.privacyDialog(activity, false, privacy), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("confirm;cancel;", calls.toString());
    }
}
