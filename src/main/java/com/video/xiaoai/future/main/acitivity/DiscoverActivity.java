/*
 * Hosts a single DiscoverFragment in a ViewPager through a TabAdapter. initView does all the
 * setup; initData and onClick do nothing.
 */
package com.video.xiaoai.future.main.acitivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ls.library.base.BaseActivity;
import com.video.xiaoai.R;
import com.video.xiaoai.future.rankalbum.fragment.DiscoverFragment;
import com.video.xiaoai.utils.adapter.TabAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiscoverActivity extends BaseActivity {

    private ViewPager viewpager;
    private List<Fragment> fragments = new ArrayList<>();
    private TabAdapter fragmentPagerAdapter;

    public static void statrt(Context context) {
        Intent intent = new Intent(context, DiscoverActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        viewpager = findViewById(R.id.viewpager);
        fragmentPagerAdapter = new TabAdapter(getSupportFragmentManager());
        DiscoverFragment discoverFragment = new DiscoverFragment();
        fragments.add(discoverFragment);
        // The title is an empty string, so the one page carries no tab label.
        fragmentPagerAdapter.addFragment(discoverFragment, "");

        // The fragment is added to the adapter before the adapter is attached, so the pager sees
        // its single page from the start.
        viewpager.setAdapter(fragmentPagerAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.discover_layout_aaa;
    }
}
