/*
 * Opens MaJiaFragment inside FragmentContainerActivity when the view is tapped. The listener keeps
 * the owning TVFragment, builds the intent from its activity and starts the intent through the
 * fragment.
 */
package com.video.xiaoai.future.video.fragment;

import android.content.Intent;
import android.view.View;

import com.video.xiaoai.future.main.fragment.MaJiaFragment;
import com.video.xiaoai.future.main.acitivity.FragmentContainerActivity;

// 跳转到马甲页（Fragment容器）
class MaJiaClickListener implements View.OnClickListener {
    final TVFragment fragment;

    MaJiaClickListener(TVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), FragmentContainerActivity.class);
        // The extra "fragment_name" carries the class name of the fragment to host.
        intent.putExtra("fragment_name", MaJiaFragment.class.getName());
        fragment.startActivity(intent);
    }
}
