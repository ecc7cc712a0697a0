/*
 * Handles touches in dispatchTouchEvent, tracking down, move and up itself. mOffset alone sets
 * both children's translation, and every change goes through setOffset, which also reports the
 * state. A refresh starts only on release and ends only when refreshComplete is called; until then
 * touches pass straight to the children.
 */
package com.ls.library.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh frame around one content view. A downward pull that the PtrHandler allows moves
 * the content down (at a resistance); released past the header height it holds the header open
 * and calls onRefreshBegin, until refreshComplete.
 */
public class PtrFrameLayout extends FrameLayout {
    private static final float RESISTANCE = 1.7f;
    protected View mHeaderView;
    protected final int mHeaderHeight;
    private final int mTouchSlop;
    private PtrHandler mPtrHandler;
    private boolean mRefreshEnabled = true;
    private boolean mDisableWhenHorizontalMove;
    private boolean mRefreshing;
    private boolean mPulling;
    private boolean mHorizontalMove;
    private float mDownX, mDownY, mLastY;
    private int mOffset;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Header height is 60 dp. It is also the release threshold and the offset held during a
        // refresh.
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected void setHeaderView(View header) {
        mHeaderView = header;
        // Added as child 0, so it draws beneath the content; getContent skips it by identity.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        setOffset(0);
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeaderView) return getChildAt(i);
        }
        return null;
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public void refreshComplete() {
        mRefreshing = false;
        setOffset(0);
    }

    /** Called as the pull state changes: pulled past the threshold, refreshing, or back at rest. */
    protected void onStateChanged(boolean overThreshold, boolean refreshing) {
    }

    private void setOffset(int offset) {
        mOffset = offset;
        View content = getContent();
        if (content != null) content.setTranslationY(offset);
        // The header sits one header height above the content's top: at offset 0 it is fully
        // hidden above, and at offset mHeaderHeight it is fully shown.
        if (mHeaderView != null) mHeaderView.setTranslationY(offset - mHeaderHeight);
        onStateChanged(offset >= mHeaderHeight, mRefreshing);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getContent();
        // While a refresh runs, or when there is no handler or no content, the frame leaves every
        // touch to its children.
        if (!mRefreshEnabled || mPtrHandler == null || content == null || mRefreshing) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = mLastY = e.getY();
                mPulling = false;
                mHorizontalMove = false;
                // The down still reaches the children, so taps and list scrolls work. Returning
                // true makes sure the rest of the gesture arrives here.
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mLastY;
                mLastY = e.getY();
                // Horizontal lock: once the finger has moved sideways more than the touch slop,
                // and more sideways than down, the rest of the gesture goes to the children.
                if (!mPulling && !mHorizontalMove && mDisableWhenHorizontalMove
                        && Math.abs(e.getX() - mDownX) > mTouchSlop && Math.abs(e.getX() - mDownX) > Math.abs(e.getY() - mDownY)) {
                    mHorizontalMove = true;
                }
                if (mHorizontalMove) break;
                // Once the content is shifted, every move, upward ones included, keeps moving it,
                // so the user can push it back. A new pull needs a downward move and the handler's
                // consent.
                if (mOffset > 0 || (dy > 0 && mPtrHandler.checkCanDoRefresh(this, content, mHeaderView))) {
                    if (!mPulling) {
                        mPulling = true;
                        // The children get one cancel when the pull starts, so a list drops its
                        // own scroll and press state.
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // Each move adds dy divided by 1.7, truncated to an int and clamped at 0; a
                    // 170-pixel drag in one step moves the content 100 pixels.
                    setOffset(Math.max(0, (int) (mOffset + dy / RESISTANCE)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    // Released at or past the header height, the content is held at exactly
                    // mHeaderHeight and onRefreshBegin is called once. Below it, the content jumps
                    // back to 0 with no animation.
                    if (mOffset >= mHeaderHeight) {
                        mRefreshing = true;
                        setOffset(mHeaderHeight);
                        mPtrHandler.onRefreshBegin(this);
                    } else {
                        setOffset(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }
}
