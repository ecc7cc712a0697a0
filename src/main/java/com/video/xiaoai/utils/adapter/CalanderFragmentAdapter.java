/*
 * Pages through a caller-supplied list of fragments in a ViewPager, with FragmentStatePagerAdapter
 * creating pages and saving their state. Because getItemPosition always answers POSITION_NONE,
 * each notifyDataSetChanged makes the pager drop and rebuild every page instead of keeping
 * existing ones.
 */
package com.video.xiaoai.utils.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class CalanderFragmentAdapter extends FragmentStatePagerAdapter {
    ArrayList<Fragment> arrayList;

    /**
     * The raw ArrayList is stored directly, and getCount and getItem read it live on each call.
     */
    public CalanderFragmentAdapter(@NonNull FragmentManager fm, ArrayList arrayList) {
        super(fm);
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public CalanderFragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
