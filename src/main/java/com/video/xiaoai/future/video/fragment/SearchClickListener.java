/*
 * Opens SearchActivity from the owning TVFragment's activity on click, passing the fixed string
 * "熊猫人" as the second argument of SearchActivity.statrt.
 */
package com.video.xiaoai.future.video.fragment;

import android.view.View;

import com.video.xiaoai.future.search.SearchActivity;

// 点击跳转搜索页
class SearchClickListener implements View.OnClickListener {
    final TVFragment fragment;

    SearchClickListener(TVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.statrt(fragment.getActivity(), "熊猫人");
    }
}
