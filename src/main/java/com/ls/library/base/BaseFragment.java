/*
 * Creates one ProgressDialog on the host activity the first time it is needed and reuses it for
 * every later show; hideLoadingDialog dismisses it only if it is showing.
 */
package com.ls.library.base;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

/**
 * The library's fragment base: a loading dialog over the fragment's activity.
 */
public class BaseFragment extends Fragment {
    private ProgressDialog loadingDialog;

    public void showLoadingDialog() {
        showLoading(null);
    }

    public void showLoadingDialog(int messageRes) {
        // getString needs an attached fragment, so the message is resolved only while an activity
        // is present.
        if (getActivity() != null) {
            showLoading(getString(messageRes));
        }
    }

    private void showLoading(String message) {
        // A dialog needs a live window, so nothing is shown while detached or while the activity
        // is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Set on each call, so the reused dialog never keeps an earlier message; the no-argument
        // form passes null.
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
