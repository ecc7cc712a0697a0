/*
 * Holds the danmu layer's playback state over the video. pause, resume and seekto only record the
 * paused flag and position the player sends.
 */
package com.tencent.liteav.demo.pl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The danmu layer over the video. It follows the player's pause, resume and seeks once it is
 * prepared with comments; nothing in the app prepares it yet.
 */
public class MyDanMuView extends View {
    private boolean mPrepared;
    private boolean mPaused;
    /**
     * Last position from seekto, in milliseconds.
     */
    private long mPositionMs;

    public MyDanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public void seekto(int ms) {
        mPositionMs = ms;
    }
}
