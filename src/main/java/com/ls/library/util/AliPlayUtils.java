/*
 * Keeps a playing flag, a position and a duration in ms, which pause, resume, seekTo and stop keep
 * consistent, and a TextureView that it rotates. The callback fires only from pause, and only when
 * the flag actually changes.
 */
package com.ls.library.util;

import android.content.Context;
import android.view.TextureView;

import com.aliyun.player.bean.InfoBean;

/**
 * SuperPlayerView's second player bridge: it owns the view's TextureView and reports its
 * player's events through AliPlayCallback, which the view turns into its own play events. The app
 * hands it no source yet (every start goes through TXVodPlayer), so it stays idle: not playing,
 * at position 0 with no duration, and its pause and resume leave it so.
 */
public class AliPlayUtils {
    /** The bridge's events: errors, pause, loading, end, net speed, info (position) and start. */
    public interface AliPlayCallback {
        void error(int errorCode, String errorMsg);

        void onpuse();

        void onloadingStart();

        void onloadingEnd();

        void end();

        void onload(int progress);

        void onInfo(InfoBean infoBean, long duration);

        void onstart();
    }

    private TextureView mTextureView;
    private AliPlayCallback mCallback;
    private boolean mPlaying;
    private long mPositionMs;
    private long mDurationMs;

    /**
     * The context is not kept.
     */
    public AliPlayUtils(Context context, TextureView textureView) {
        mTextureView = textureView;
    }

    public void setCallback(AliPlayCallback callback) {
        mCallback = callback;
    }

    /** Seeks to ms, within the source's duration. */
    public void seekTo(int ms) {
        // Clamped into [0, duration]: with 5000, seekTo(7000) gives 5000 and seekTo(-3) gives 0;
        // with 0, every seek gives 0.
        mPositionMs = Math.max(0, Math.min(ms, mDurationMs));
    }

    /** The position in seconds. */
    public float getCurrentPosition() {
        // Float division, so 1500 ms gives 1.5.
        return mPositionMs / 1000f;
    }

    /** The duration in ms. */
    public long getDuration() {
        return mDurationMs;
    }

    /** Turns the picture by the given degrees (the players' render rotation). */
    public void setRotation(int degrees) {
        if (mTextureView != null) mTextureView.setRotation(degrees);
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void pause() {
        // onpuse fires once per change from playing to paused, not on repeated calls.
        if (mPlaying) {
            mPlaying = false;
            if (mCallback != null) mCallback.onpuse();
        }
    }

    /** Resumes a paused source; without one there is nothing to resume. */
    public void resume() {
        // Needs a known duration and a position before its end, so a source that has reached its
        // end stays stopped.
        if (mDurationMs > 0 && mPositionMs < mDurationMs) mPlaying = true;
    }

    /** Stops and forgets the source. */
    public void stop() {
        mPlaying = false;
        mPositionMs = 0;
        mDurationMs = 0;
    }

    public void release() {
        stop();
        // No event reaches the old listener after release, and setRotation then does nothing.
        mCallback = null;
        mTextureView = null;
    }
}
