/*
 * Builds and shows the app's dialogs. Most go through twoButtons, which wires the positive button
 * to confirm and both the negative button and cancellation to cancel, so a caller handles exactly
 * one of two outcomes. adolescentPasswordDialog replaces the positive click after show, so a wrong
 * or short entry keeps the dialog open, and it also stores the first password. toastDialogMain and
 * loadingDialog have no buttons, and their callers close them.
 */
package com.video.xiaoai.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * The app's dialogs. Each shows at once and hands the user's answer to its callback; a
 * cancelable dialog closed without a button calls cancel() too.
 */
public class DialogUtils {

    /** A yes/no answer. */
    public interface PrivacyBtCallBack {
        void confirm();

        void cancel();
    }

    /** A yes/no answer; confirm tells whether the dialog's check held (the password was right). */
    public interface SerctionCallBack {
        void confirm(boolean checked);

        void cancel();
    }

    /**
     * callBack must not be null: every button and the cancel listener call it without a check. A
     * null title leaves the dialog without one.
     */
    private static AlertDialog twoButtons(Context context, boolean cancelable, String title, CharSequence msg,
                                          String yes, String no, final PrivacyBtCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(yes, (d, w) -> callBack.confirm())
                .setNegativeButton(no, (d, w) -> callBack.cancel())
                .setOnCancelListener(d -> callBack.cancel());
        if (title != null) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        // Outside touches never close it, so a cancelable dialog ends only through a button or the
        // back key, and both reach the callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /** Asks for consent to the user agreement and the privacy policy. */
    public static AlertDialog privacyDialog(Context context, boolean cancelable, PrivacyBtCallBack callBack) {
        return twoButtons(context, cancelable, "用户协议与隐私政策",
                "感谢您使用本应用！我们依据《用户协议》和《隐私政策》收集和使用您的设备信息，用于提供视频浏览、"
                        + "播放和统计等服务。请您阅读并同意后开始使用。",
                "同意", "不同意", callBack);
    }

    /** Tells the user something went wrong (msg), with two ways to go on. */
    public static AlertDialog privacyLeftDialog(Context context, boolean cancelable, PrivacyBtCallBack callBack, String msg) {
        return twoButtons(context, cancelable, null, msg, "确定", "取消", callBack);
    }

    /** Asks before a local video's record is deleted. */
    public static AlertDialog localVideoRecordDelete(Context context, boolean cancelable, PrivacyBtCallBack callBack) {
        return twoButtons(context, cancelable, null, "确定删除这条播放记录吗？", "删除", "取消", callBack);
    }

    /** Asks whether to watch a video ad in support of the app. */
    public static AlertDialog qitaoDialog(Context context, final SerctionCallBack callBack) {
        // Adapts the yes/no answer to SerctionCallBack; confirm always passes true, because this
        // dialog has no check that could fail.
        return twoButtons(context, true, null, "观看一段视频广告，支持我们继续提供免费服务吧！", "去观看", "残忍拒绝",
                new PrivacyBtCallBack() {
                    @Override
                    public void confirm() {
                        callBack.confirm(true);
                    }

                    @Override
                    public void cancel() {
                        callBack.cancel();
                    }
                });
    }

    /**
     * Asks for the adolescent-mode password (type 0: to leave the mode). A wrong one keeps the
     * dialog open; when none is stored yet ("adolescent_password"), the one entered (4 digits at
     * least) becomes it.
     */
    public static AlertDialog adolescentPasswordDialog(Context context, int type, final SerctionCallBack callBack) {
        // Read once when the dialog is built, so whether it sets a password or checks one is fixed
        // for that dialog's lifetime.
        final String stored = PreferenceHelper.ins().getStringShareData("adolescent_password", "");
        final EditText input = new EditText(context);
        // A fixed id lets the field keep its text when the dialog's view state is saved and
        // restored.
        input.setId(android.R.id.edit);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setHint(TextUtils.isEmpty(stored) ? "设置4位以上数字密码" : "请输入密码");
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("青少年模式")
                .setView(input)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", (d, w) -> callBack.cancel())
                .setOnCancelListener(d -> callBack.cancel())
                .create();
        dialog.show();
        // Attached only after show, because getButton returns the button once the dialog exists;
        // this handler skips the default dismiss, so an early return keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String entered = input.getText().toString().trim();
            if (TextUtils.isEmpty(stored)) {
                // In set mode "123" is rejected with an error and "1234" is saved; only the length
                // is checked here, and the number input type limits what can be typed.
                if (entered.length() < 4) {
                    input.setError("请输入4位以上数字");
                    return;
                }
                PreferenceHelper.ins().storeShareStringData("adolescent_password", entered);
                // The password is stored and committed before the dialog closes and confirm is
                // called.
                PreferenceHelper.ins().commit();
            } else if (!stored.equals(entered)) {
                input.setText("");
                input.setError("密码错误");
                return;
            }
            dialog.dismiss();
            // Reached only after a new password was set or the entry matched; the dialog is
            // dismissed before confirm is called.
            callBack.confirm(true);
        });
        return dialog;
    }

    /** An explanation (HTML) shown while the system asks for a permission; the caller closes it. */
    public static Dialog toastDialogMain(Activity activity, boolean cancelable, String title, String htmlMsg) {
        // A null message becomes an empty string instead of being passed to Html.fromHtml; the
        // two-argument fromHtml with FROM_HTML_MODE_LEGACY needs API 24.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(Html.fromHtml(htmlMsg == null ? "" : htmlMsg, Html.FROM_HTML_MODE_LEGACY))
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }

    /** A spinning "loading" dialog. */
    public static Dialog loadingDialog(Context context, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(cancelable);
        // Outside touches never close it, even when it is cancelable, so then only the back key
        // cancels it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
