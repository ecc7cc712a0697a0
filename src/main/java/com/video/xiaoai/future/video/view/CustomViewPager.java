/*
 * A ViewPager subclass that adds nothing: both constructors pass their arguments straight to
 * ViewPager, so paging, touch and adapter behaviour are the library pager's.
 */
package com.video.xiaoai.future.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the home tabs.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
