/*
 * Opens SettingActivity through its static startActivity helper, using the owning TVFragment's
 * activity, whenever the tapped view is clicked.
 */
package com.video.xiaoai.future.video.fragment;

import android.view.View;

import com.video.xiaoai.information.SettingActivity;

// 点击跳转设置页
class SettingClickListener implements View.OnClickListener {
    final TVFragment fragment;

    SettingClickListener(TVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SettingActivity.startActivity(fragment.getActivity());
    }
}
