/*
 * A ViewPager whose swiping can be switched off through scrollEnabled, while pages can still be
 * changed in code.
 */
package com.video.xiaoai.doustore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
    public boolean scrollEnabled = true;

    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, returning false here lets child views receive the touch, and false from
        // onTouchEvent leaves it unconsumed, so no drag reaches the pager; setCurrentItem still
        // changes pages because it is not overridden.
        if (scrollEnabled) {//是否拦截事件
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {//是否拦截事件
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
