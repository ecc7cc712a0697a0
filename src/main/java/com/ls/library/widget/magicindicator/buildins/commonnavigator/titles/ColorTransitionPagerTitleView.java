/*
 * Centred single-line text with horizontal padding. Its colour is set outright on select and
 * deselect, and blended with ArgbEvaluator during a scroll. Both colours start at 0, so set them
 * before the callbacks arrive.
 */
package com.ls.library.widget.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.ls.library.util.DensityUtil;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** Tab title whose text colour blends from the normal to the selected colour as its page comes in. */
public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private int mNormalColor;
    private int mSelectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    /**
     * The setters only store the colour; the text changes colour at the next callback.
     */
    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, float leavePercent) {
        // Leaving runs from selected to normal and entering from normal to selected, so at
        // fraction 0.5 both titles show the same midway colour.
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, float enterPercent) {
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}
