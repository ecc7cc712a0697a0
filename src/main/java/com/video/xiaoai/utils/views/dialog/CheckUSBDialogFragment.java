package com.video.xiaoai.utils.views.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * USB检测弹窗: ADUsbUtils only keeps one as a field; nothing shows it yet.
 */
public class CheckUSBDialogFragment extends DialogFragment {
}
