/*
 * Adapts fragments to a ViewPager by batching their adds and removes into one fragment transaction
 * per update pass. instantiateItem and destroyItem only queue work on the transaction, which is
 * begun lazily. finishUpdate commits it synchronously and clears it, so the next pass begins a
 * fresh one. A page counts as shown when the fragment's root view is the view the pager asks
 * about.
 */
package com.video.xiaoai.wearch.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages that are fragments: a page's fragment is added into the pager when the page is made and
 * removed when it is destroyed, so a new adapter set on the same pager shows its own fragments.
 */
public abstract class MxxFragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    public MxxFragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        // An already attached fragment is returned as is, so no fragment is added twice.
        if (!fragment.isAdded()) {
            transaction().add(container.getId(), fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        transaction().remove((Fragment) object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            // Committing now means the fragments' views exist before the pager checks
            // isViewFromObject. Allowing state loss lets the commit run even after state has been
            // saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }
}
