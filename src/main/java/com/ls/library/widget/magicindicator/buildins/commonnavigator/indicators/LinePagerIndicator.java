/*
 * Stores the latest title rectangles and scroll state and draws from them. Each setter and
 * callback only saves a value and invalidates; onDraw then works out the line's edges and colour
 * between the current and the next title. Nothing is drawn until onPositionDataProvide has
 * supplied a non-empty list.
 */
package com.ls.library.widget.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.ls.library.util.DensityUtil;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line under the current title that slides (and blends its colour) towards the next title as the
 * pager scrolls. MODE_MATCH_EDGE spans the whole title, MODE_EXACTLY a fixed width in its middle.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    /**
     * Thickness and, in MODE_EXACTLY, width of the line, turned into pixels once at construction
     * from 3 and 10 dp.
     */
    private final float mLineHeight;
    private final float mLineWidth;
    private int mMode = MODE_MATCH_EDGE;
    private float mYOffset;
    private float mRoundRadius;
    private List<Integer> mColors = new ArrayList<>();
    private List<Rect> mTitleBounds = new ArrayList<>();
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = DensityUtil.dip2px(context, 3);
        mLineWidth = DensityUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    /**
     * Colours are picked by page position modulo their count, so a list shorter than the titles
     * repeats. An empty call leaves the paint's colour as it was.
     */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mTitleBounds = titleBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    private float left(Rect r) {
        // Example: in MODE_EXACTLY, a title spanning 100 to 200 with a 30-pixel line width gives a
        // line from 135 to 165.
        return mMode == MODE_EXACTLY ? r.centerX() - mLineWidth / 2 : r.left;
    }

    private float right(Rect r) {
        return mMode == MODE_EXACTLY ? r.centerX() + mLineWidth / 2 : r.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleBounds.isEmpty()) return;
        int last = mTitleBounds.size() - 1;
        // Both indices are clamped to the last title, so on the last page current and next are the
        // same rectangle and the line stays put whatever the offset.
        Rect current = mTitleBounds.get(Math.min(mPosition, last));
        Rect next = mTitleBounds.get(Math.min(mPosition + 1, last));
        float f = mPositionOffset;
        // Linear interpolation: with a current left of 0, a next left of 100 and an offset of
        // 0.25, the left edge is 25.
        mLineRect.left = left(current) + (left(next) - left(current)) * f;
        mLineRect.right = right(current) + (right(next) - right(current)) * f;
        // The line's bottom sits mYOffset pixels above the view's bottom edge, and the line grows
        // upward by mLineHeight.
        mLineRect.bottom = getHeight() - mYOffset;
        mLineRect.top = mLineRect.bottom - mLineHeight;
        if (!mColors.isEmpty()) {
            int from = mColors.get(mPosition % mColors.size());
            // Unlike the rectangles, the colour index is not clamped, so the blend wraps from the
            // last colour to the first.
            int to = mColors.get((mPosition + 1) % mColors.size());
            mPaint.setColor((Integer) EVALUATOR.evaluate(f, from, to));
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
