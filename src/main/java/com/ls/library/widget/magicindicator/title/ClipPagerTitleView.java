/*
 * Draws its own text instead of using a TextView. It measures the text plus padding, draws it once
 * in the normal colour, then draws it again in the selected colour, clipped to a horizontal band
 * of its width. The four IPagerTitleView callbacks only move that band's two fractions through
 * setClip, which invalidates.
 */
package com.ls.library.widget.magicindicator.title;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import com.ls.library.util.DensityUtil;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title drawn in the normal colour, with the part under the moving indicator drawn in the
 * selected colour: a leaving title keeps it on its right side, an entering one gains it from its
 * left.
 */
public class ClipPagerTitleView extends View implements IPagerTitleView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mPadding;
    private String mText = "";
    private int mNormalColor;
    private int mSelectedColor;
    private float mClipFrom;
    private float mClipTo;

    public ClipPagerTitleView(Context context) {
        super(context);
        mPadding = DensityUtil.dip2px(context, 10);
        setTextSize(16);
    }

    public void setText(String text) {
        // Null becomes an empty string, so measureText and drawText never get null. New text can
        // change the width, which is why requestLayout runs.
        mText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextSize(float sp) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the text width plus padding on both sides; height is the font's
        // ascent-to-descent span plus one padding.
        int width = (int) mPaint.measureText(mText) + 2 * mPadding;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int height = (int) (fm.descent - fm.ascent) + mPadding;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = (getWidth() - mPaint.measureText(mText)) / 2;
        // This baseline centres the glyph box vertically: with ascent -30, descent 10 and a height
        // of 60, y is 40, so the text spans 10 to 50.
        float y = (getHeight() - fm.descent - fm.ascent) / 2;
        mPaint.setColor(mNormalColor);
        canvas.drawText(mText, x, y, mPaint);
        // An empty or inverted band skips the second pass, so a deselected title draws only once.
        if (mClipTo > mClipFrom) {
            canvas.save();
            // Example: leaving at 0.3 on a 200-pixel view clips from 60 to 200, so the selected
            // colour stays on the right 70 percent.
            canvas.clipRect(getWidth() * mClipFrom, 0, getWidth() * mClipTo, getHeight());
            mPaint.setColor(mSelectedColor);
            canvas.drawText(mText, x, y, mPaint);
            canvas.restore();
        }
    }

    private void setClip(float from, float to) {
        mClipFrom = from;
        mClipTo = to;
        invalidate();
    }

    @Override
    public void onSelected(int index) {
        setClip(0, 1);
    }

    @Override
    public void onDeselected(int index) {
        setClip(0, 0);
    }

    @Override
    public void onLeave(int index, float leavePercent) {
        setClip(leavePercent, 1);
    }

    @Override
    public void onEnter(int index, float enterPercent) {
        setClip(0, enterPercent);
    }
}
