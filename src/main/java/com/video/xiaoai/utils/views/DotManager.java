/*
 * Builds one small oval view per page and colours them. setDotsView rebuilds the row and
 * highlights the first dot, and setDotPosition recolours every dot so only the given one is bright
 * and selected.
 */
package com.video.xiaoai.utils.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ls.library.util.DensityUtil;

/**
 * A row of page dots; the dot of the current page is highlighted.
 */
public class DotManager extends LinearLayout {
    /**
     * ARGB colours: the other dots are see-through white and the current dot is opaque white.
     */
    private static final int NORMAL = 0x88FFFFFF, SELECTED = 0xFFFFFFFF;

    public DotManager(Context context) {
        super(context);
    }

    public DotManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotsView(Context context, int count) {
        removeAllViews();
        // Each dot is 6dp square with a 3dp left margin, and the first dot gets that margin too.
        int size = DensityUtil.dip2px(context, 6);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            // Each dot gets its own GradientDrawable so that setDotPosition can recolour one dot
            // without touching the rest; the cast there relies on this.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            addView(dot, params);
        }
        setDotPosition(0);
    }

    /**
     * A position outside 0 to count-1 leaves every dot dim and unselected.
     */
    public void setDotPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == position ? SELECTED : NORMAL);
            getChildAt(i).setSelected(i == position);
        }
    }
}
