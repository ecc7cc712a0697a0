/*
 * Counts playback stalls within a rolling 30-second window and shows a toast suggesting a lower
 * quality on the third. start opens a window and stop disables counting. enterLoading counts one
 * stall and exitLoading ends it, so a stall counts once however many loading events arrive before
 * exitLoading. After the toast, counting restarts from zero.
 */
package com.tencent.liteav.demo.pl.utils;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import com.tencent.rtmp.TXLivePlayer;

/**
 * Watches a multi-stream live source: when it stalls three times within 30 seconds it suggests a
 * lower quality.
 */
public class NetWatcher {
    private static final int MAX_LOADING_COUNT = 3;
    private static final long WATCH_TIME_MS = 30000;

    private final Context mContext;
    /**
     * -1 means not watching; enterLoading ignores stalls until start sets a time.
     */
    private long mWatchStart = -1;
    /**
     * -1 means no stall in progress; otherwise the time that stall began.
     */
    private long mLoadingStart = -1;
    private int mLoadingCount;

    public NetWatcher(Context context) {
        mContext = context;
    }

    public void start(String playURL, TXLivePlayer player) {
        mWatchStart = SystemClock.elapsedRealtime();
        mLoadingStart = -1;
        mLoadingCount = 0;
    }

    public void stop() {
        mWatchStart = -1;
        mLoadingStart = -1;
        mLoadingCount = 0;
    }

    /** Counts a stall; repeated loading events of the same stall count once. */
    public void enterLoading() {
        // Ignored before start and after stop, and while a stall is already open.
        if (mWatchStart < 0 || mLoadingStart >= 0) return;
        long now = SystemClock.elapsedRealtime();
        mLoadingStart = now;
        // A stall after the window expires opens a new one. Example: start at 0 s with stalls at 5
        // s and 20 s gives a count of 2; a stall at 40 s is past 30 s, so the window restarts at
        // 40 s and the count becomes 1.
        if (now - mWatchStart > WATCH_TIME_MS) {
            mWatchStart = now;
            mLoadingCount = 0;
        }
        // The third stall inside one window shows the toast and opens a fresh window, so a further
        // toast needs three more stalls.
        if (++mLoadingCount >= MAX_LOADING_COUNT) {
            Toast.makeText(mContext, "网络不佳，建议切换到较低清晰度", Toast.LENGTH_SHORT).show();
            mWatchStart = now;
            mLoadingCount = 0;
        }
    }

    public void exitLoading() {
        mLoadingStart = -1;
    }
}
