/*
 * Adds nothing to ViewPager. Its nested SimpleOnPageChangeListener likewise only re-exposes the
 * support class, so listeners can be named through this type.
 */
package com.video.xiaoai.wearch.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The weather pager, a {@link ViewPager} of weather pages.
 */
public class MxxViewPager extends ViewPager {

    public MxxViewPager(Context context) {
        super(context);
    }

    public MxxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class SimpleOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    }
}
