/*
 * Takes the first RecyclerView added to it, attaches a scroll listener and, for a
 * WrapRecyclerView, a footer text. A request goes out only when none is in flight, the last report
 * said more pages follow, auto load is on and a handler is set. mHasMore starts false, so nothing
 * is requested until loadMoreFinish has reported hasMore true once.
 */
package com.ls.library.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ls.library.widget.recycle.WrapRecyclerView;

/**
 * Holds a RecyclerView and calls the LoadMoreHandler once when a downward scroll reaches the end
 * of the list. No further call comes until loadMoreFinish reports the page, and none after it
 * reports that no more pages follow. A WrapRecyclerView child gets a footer with the state text.
 */
public class LoadMoreRecycleViewContainer extends FrameLayout implements LoadMoreContainer {
    private RecyclerView mRecyclerView;
    private TextView mFooterView;
    private LoadMoreHandler mLoadMoreHandler;
    private boolean mAutoLoadMore = true;
    private boolean mHasMore;
    private boolean mIsLoading;

    public LoadMoreRecycleViewContainer(Context context) {
        super(context);
    }

    public LoadMoreRecycleViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first RecyclerView child is used; later children are ignored.
        if (mRecyclerView != null || !(child instanceof RecyclerView)) return;
        mRecyclerView = (RecyclerView) child;
        mFooterView = new TextView(getContext());
        mFooterView.setGravity(Gravity.CENTER);
        // 12 dp in px, truncated: 36 px at density 3.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mFooterView.setPadding(0, pad, 0, pad);
        mFooterView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (child instanceof WrapRecyclerView) ((WrapRecyclerView) child).addFootView(mFooterView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires on every downward scroll step at the bottom, many times per fling, which
                // is why tryLoadMore checks mIsLoading.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) tryLoadMore();
            }
        });
    }

    private void tryLoadMore() {
        if (mIsLoading || !mHasMore || !mAutoLoadMore || mLoadMoreHandler == null) return;
        // Set before the handler is called, so a loadMoreFinish made synchronously inside
        // onLoadMore clears it again.
        mIsLoading = true;
        mFooterView.setText("加载中...");
        mLoadMoreHandler.onLoadMore(this);
    }

    public void setFooterVisibility(int visibility) {
        if (mFooterView != null) mFooterView.setVisibility(visibility);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        mIsLoading = false;
        mHasMore = hasMore;
        // Cleared while more may follow; emptyResult does not change the footer.
        if (mFooterView != null) mFooterView.setText(hasMore ? "" : "没有更多了");
    }
}
