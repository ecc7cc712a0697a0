/*
 * Hosts the video while the player floats over other content. It moves the window when the finger
 * drags and returns to window mode on a tap. The close button ends the floating player. Touch
 * handling records where the finger went down, and onClick checks mMoved so that the tap that ends
 * a drag is not taken as a click. Mode numbers match the other controllers: 1 is window, 2 is full
 * screen and 3 is this floating mode.
 */
package com.tencent.liteav.demo.pl.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.liteav.demo.pl.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The floating window: it holds the video while floating, moves with a drag, goes back to the
 * window on a tap and closes with its close button.
 */
public class TCVodControllerFloat extends TCVodControllerBase {
    /**
     * Render targets handed out through the getters below, one per playing engine; this class only
     * finds them in its layout.
     */
    private final TXCloudVideoView mFloatVideoView;
    private final RelativeLayout mIjkFloatVideoView;
    private final View mIvClose;
    /**
     * Finger offset inside this view at ACTION_DOWN, subtracted from screen coordinates so the
     * window keeps the same point under the finger.
     */
    private float mTouchX;
    private float mTouchY;
    /**
     * Screen position at ACTION_DOWN, the fixed origin for the drag threshold; mMoved stays true
     * until the next ACTION_DOWN.
     */
    private float mDownRawX;
    private float mDownRawY;
    private boolean mMoved;

    public TCVodControllerFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFloatVideoView = findViewById(R.id.float_cloud_video_view);
        mIjkFloatVideoView = findViewById(R.id.float_ijk_video_view);
        mIvClose = findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vod_controller_float;
    }

    @Override
    protected int getPlayMode() {
        return 3;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = event.getX();
                mTouchY = event.getY();
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only once the finger strays more than 10 px on either axis from
                // the down point. For example, a down at raw x 300 followed by a move to 308 stays
                // a tap, but 312 starts the drag.
                if (Math.abs(event.getRawX() - mDownRawX) > 10 || Math.abs(event.getRawY() - mDownRawY) > 10) {
                    mMoved = true;
                }
                if (mMoved && mVodController != null) {
                    // New top-left in screen pixels. Example: the finger went down 40 px inside
                    // the left edge and is now at raw x 300, so the window's left edge goes to
                    // 260.
                    mVodController.onFloatUpdate((int) (event.getRawX() - mTouchX), (int) (event.getRawY() - mTouchY));
                }
                break;
        }
        // The base class still gets every event; a click it raises after a drag is dropped by the
        // mMoved check in onClick.
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (mVodController == null) return;
        if (v == mIvClose) {
            // The close button reports a back press carrying this controller's mode, 3.
            mVodController.onBackPress(getPlayMode());
        } else if (v == this && !mMoved) {
            // A tap that never passed the drag threshold asks for window mode.
            mVodController.onRequestPlayMode(1);
        }
    }

    /** Shows the close button while a video is ready in the window, hides it when it ends. */
    public void showDissMIssView(boolean show) {
        mIvClose.setVisibility(show ? VISIBLE : GONE);
    }

    public TXCloudVideoView getFloatVideoView() {
        return mFloatVideoView;
    }

    public RelativeLayout getijkFloatVideoView() {
        return mIjkFloatVideoView;
    }
}
