/*
 * Opens the weather MainFragment inside FragmentContainerActivity when the view is tapped. The
 * listener keeps the owning TVFragment, builds the intent from its activity and starts it through
 * the fragment.
 */
package com.video.xiaoai.future.video.fragment;

import android.content.Intent;
import android.view.View;

import com.video.xiaoai.future.main.acitivity.FragmentContainerActivity;
import com.video.xiaoai.wearch.weather.MainFragment;

// 跳转到天气页（Fragment容器）
class WeatherClickListener implements View.OnClickListener {
    final TVFragment fragment;

    WeatherClickListener(TVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), FragmentContainerActivity.class);
        // The extra "fragment_name" carries the class name of the fragment to host.
        intent.putExtra("fragment_name", MainFragment.class.getName());
        fragment.startActivity(intent);
    }
}
