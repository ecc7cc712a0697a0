/*
 * Adds a centred TextView as the header through setHeaderView and rewrites its text whenever the
 * base class reports a state. The refreshing text takes precedence, then the past-threshold text,
 * then the resting one.
 */
package com.ls.library.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** PtrFrameLayout with a text header that tells the pull state. */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    private final TextView mStateText;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStateText = new TextView(context);
        mStateText.setGravity(Gravity.CENTER);
        setHeaderView(mStateText);
    }

    @Override
    protected void onStateChanged(boolean overThreshold, boolean refreshing) {
        mStateText.setText(refreshing ? "正在刷新..." : overThreshold ? "释放立即刷新" : "下拉刷新");
    }
}
