/*
 * Places a frame inside a horizontal scroll view, with the title row and the indicator layer
 * overlapping in it, both filled from the adapter by init. init runs again on setAdapter and on
 * every data change through the observer, rebuilding all titles and the indicator. Pager events
 * restyle the titles and move the indicator. onLayout gives the indicator each title's bounds and
 * carries out any scroll to the selected title that was requested before the titles had positions.
 */
package com.ls.library.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of the adapter's titles with its indicator over them. It colours
 * the titles and moves the indicator as the bound pager scrolls, and keeps the selected title in
 * view.
 */
public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView mScrollView;
    private final LinearLayout mTitleContainer;
    private final FrameLayout mIndicatorContainer;
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private OnScrollChangeListener mOnScrollChangger;
    /**
     * Boxed so that null means nothing has been reported yet, which makes the first check always
     * report.
     */
    private Boolean mReportedAtEnd;
    /**
     * Survives rebuilds, so the titles keep their selection after a data change.
     */
    private int mSelected;
    /**
     * Marks a scroll to the selected title that is due but may precede layout; the next onLayout
     * carries it out and clears it.
     */
    private boolean mScrollPending;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                reportEdge();
            }
        };
        mScrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mIndicatorContainer = new FrameLayout(context);
        // The title row sets the frame's width and the indicator layer matches it; the layer is
        // added later, so it draws over the titles.
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The old adapter's changes no longer rebuild this view.
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        init();
    }

    /** The listener hears whether the title row is scrolled to its end (or fits whole). */
    public void setOnScrollChangger(OnScrollChangeListener listener) {
        mOnScrollChangger = listener;
        // Reset so the new listener hears the current state at the next check.
        mReportedAtEnd = null;
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    private void init() {
        mTitleContainer.removeAllViews();
        mIndicatorContainer.removeAllViews();
        mIndicator = null;
        if (mAdapter == null) return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Each title must be both a View and an IPagerTitleView, because the page methods cast
            // children back.
            View title = (View) mAdapter.getTitleView(getContext(), i);
            mTitleContainer.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        mIndicator = mAdapter.getIndicator(getContext());
        // An indicator that is not a View still receives events but is never shown.
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Styles the rebuilt titles as if resting on the selected page: with offset 0 that title
        // gets onLeave, the next one gets onEnter, and the rest get onDeselected.
        onPageScrolled(mSelected, 0, 0);
        mScrollPending = true;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            // Page 2 at offset 0.4: title 2 leaves by 0.4, title 3 enters by 0.4 and all others
            // are deselected.
            if (i == position) {
                title.onLeave(i, positionOffset);
            } else if (i == position + 1) {
                title.onEnter(i, positionOffset);
            } else {
                title.onDeselected(i);
            }
        }
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        mSelected = position;
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i);
            } else {
                title.onDeselected(i);
            }
        }
        scrollToTitle(position);
        // Also requested for the next layout, in case the titles are not measured yet.
        mScrollPending = true;
    }

    private void scrollToTitle(int index) {
        if (index < 0 || index >= mTitleContainer.getChildCount()) return;
        View title = mTitleContainer.getChildAt(index);
        // Centres the title: left 300, width 100 and a 400 px scroll view give 300 + 50 - 200 =
        // 150.
        mScrollView.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - mScrollView.getWidth() / 2, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The bounds are relative to the title row, which matches the indicator layer because both
        // sit at the frame's origin.
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View title = mTitleContainer.getChildAt(i);
            bounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
        }
        if (mIndicator != null) mIndicator.onPositionDataProvide(bounds);
        // Re-centres after a size change or a pending request, then clears the request either way.
        if (changed || mScrollPending) scrollToTitle(mSelected);
        mScrollPending = false;
        reportEdge();
    }

    private void reportEdge() {
        if (mOnScrollChangger == null) return;
        boolean atEnd = !mScrollView.canScrollHorizontally(1);
        // Only changes are reported: true once when the end is reached, false once when the row is
        // scrolled away from it.
        if (mReportedAtEnd == null || mReportedAtEnd != atEnd) {
            mReportedAtEnd = atEnd;
            mOnScrollChangger.onScrollChange(atEnd);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChange(boolean isScreen);
    }
}
