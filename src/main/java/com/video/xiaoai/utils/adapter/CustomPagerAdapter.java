/*
 * Serves a list of fragments and their tab titles to a ViewPager through FragmentPagerAdapter, and
 * lets the whole set be replaced at runtime. instantiateItem records the tag each page's fragment
 * is stored under. setFragments removes those fragments from the FragmentManager synchronously and
 * then installs the new list. POSITION_NONE makes the pager recreate every page after that.
 */
package com.video.xiaoai.utils.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fm;
    private List<Fragment> fragmentList;
    private String[] tabTitles;
    private List<String> tags;

    public CustomPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] tabTitles) {
        super(fm);
        this.fm = fm;
        this.fragmentList = fragmentList;
        this.tabTitles = tabTitles;
        tags = new ArrayList<>();
    }

    /**
     * Builds the android:switcher:viewId:itemId tag, the same form FragmentPagerAdapter uses when
     * it adds a page's fragment, so findFragmentByTag can locate it later.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Recorded before delegating, so setFragments can later find and remove this page's
        // fragment.
        tags.add(makeFragmentName(container.getId(), getItemId(position)));
        return super.instantiateItem(container, position);
    }

    public void setFragments(List<Fragment> fragments, String[] titles) {
        if (tags != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < tags.size(); i++) {
                ft.remove(fm.findFragmentByTag(tags.get(i)));
            }
            ft.commit();
            // Running the removal immediately ensures the old fragments are gone before
            // notifyDataSetChanged causes the new ones to be instantiated.
            fm.executePendingTransactions();
            tags.clear();
        }
        fragmentList = fragments;
        tabTitles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
