/*
 * Builds a vertical column of empty RelativeLayout slots, one per requested count, and asks
 * ADEpisUtils to fill each slot with an ad; calling setData again throws the old slots away first.
 */
package com.video.xiaoai.future.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.video.xiaoai.utils.ad.ADEpisUtils;

/**
 * A column of stream-ad slots on the user centre; each slot runs the stream-ad waterfall and stays
 * hidden unless an ad shows.
 */
public class AdFlowView extends LinearLayout {

    public AdFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the slots stack one under another and each takes the full width.
        setOrientation(VERTICAL);
    }

    /** Makes this many slots and loads an ad into each. */
    public void setData(int count) {
        // Clearing first makes a repeated call replace the slots rather than add to them; a count
        // of zero or less leaves the column empty.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            RelativeLayout slot = new RelativeLayout(getContext());
            addView(slot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            ADEpisUtils.ins().loadAllAdList(getContext(), slot, null);
        }
    }
}
