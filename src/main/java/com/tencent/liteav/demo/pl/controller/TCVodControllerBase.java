/*
 * Inflates the subclass's layout in the constructor, finds its widgets by id and sends their
 * clicks and the seek bar's events back to itself. Any of these widgets may be left out of a
 * layout. The player pushes display changes in through the update methods, and user actions go out
 * through mVodController, which must be set before taps do anything and which release clears.
 */
package com.tencent.liteav.demo.pl.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.liteav.demo.pl.R;
import com.tencent.liteav.demo.pl.view.TCVideoQulity;

import java.util.Locale;

/**
 * The controls laid over the player: they show the player's state and hand the user's taps to the
 * VodController that SuperPlayerView sets. Tapping the controller shows or hides its bars.
 */
public abstract class TCVodControllerBase extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /** SuperPlayerView's play types: vod, live, time-shifted live. */
    protected static final int PLAY_TYPE_VOD = 1;
    /**
     * updatePlayType shows the duration only for the vod type and the back-to-live button only for
     * this type; any other type hides both.
     */
    protected static final int PLAY_TYPE_LIVE_FLV_ACC = 3;

    /**
     * What the controllers ask of the player. Times are in seconds; play modes are
     * SuperPlayerView's 1 window, 2 full screen, 3 float.
     */
    public interface VodController {
        void seekTo(int time);

        void resume();

        void pause();

        void resumeLive();

        boolean isPlaying();

        float getDuration();

        float getCurrentPlaybackTime();

        void onBackPress(int playMode);

        void onRequestPlayMode(int requestPlayMode);

        void onDanmuku(boolean isShow);

        void onSpeedChange(float speedLevel);

        void mySeek(int time);

        void onReplay();

        void onSnapshot();

        void onHWAcceleration(boolean isAccelerate);

        void onQualitySelect(TCVideoQulity quality);

        void onFloatUpdate(int x, int y);

        void onMirrorChange(boolean isMirror);
    }

    protected VodController mVodController;
    protected int mPlayType = PLAY_TYPE_VOD;
    private View mLayoutTop;
    private View mLayoutBottom;
    private TextView mTvTitle;
    private TextView mTvPause;
    private TextView mTvCurrent;
    private TextView mTvDuration;
    private TextView mTvReplay;
    private TextView mTvBackToLive;
    private View mPbLoading;
    private SeekBar mSeekBar;
    private boolean mDragging;

    public TCVodControllerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutId is called from this constructor before the subclass's own fields are set, so
        // it must not depend on them.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        mLayoutTop = findViewById(R.id.layout_top);
        mLayoutBottom = findViewById(R.id.layout_bottom);
        mTvTitle = findViewById(R.id.tv_title);
        mTvPause = findViewById(R.id.tv_pause);
        mTvCurrent = findViewById(R.id.tv_current);
        mTvDuration = findViewById(R.id.tv_duration);
        mTvReplay = findViewById(R.id.tv_replay);
        mTvBackToLive = findViewById(R.id.tv_back_to_live);
        mPbLoading = findViewById(R.id.pb_live);
        mSeekBar = findViewById(R.id.seekbar_progress);
        // Views missing from the layout are skipped, so each controller layout may include any
        // subset of these buttons.
        for (int id : new int[]{R.id.iv_back, R.id.tv_pause, R.id.tv_replay, R.id.tv_back_to_live}) {
            View v = findViewById(id);
            if (v != null) v.setOnClickListener(this);
        }
        if (mSeekBar != null) mSeekBar.setOnSeekBarChangeListener(this);
        // The controller itself is clickable too; onClick tells it apart from the child buttons by
        // identity.
        setOnClickListener(this);
    }

    protected abstract int getLayoutId();

    /** The play mode this controller stands for, handed to onBackPress. */
    protected abstract int getPlayMode();

    public void setVodController(VodController vodController) {
        mVodController = vodController;
    }

    @Override
    public void onClick(View v) {
        // Without a VodController every tap is ignored, the show and hide toggle included.
        if (mVodController == null) return;
        int id = v.getId();
        if (v == this) {
            // The bottom bar's visibility decides the toggle, and the top bar always follows it.
            if (mLayoutBottom != null && mLayoutBottom.getVisibility() == VISIBLE) hide();
            else show();
        } else if (id == R.id.iv_back) {
            mVodController.onBackPress(getPlayMode());
        } else if (id == R.id.tv_pause) {
            if (mVodController.isPlaying()) mVodController.pause();
            else mVodController.resume();
        } else if (id == R.id.tv_replay) {
            mVodController.onReplay();
        } else if (id == R.id.tv_back_to_live) {
            mVodController.resumeLive();
        }
    }

    public void show() {
        setBarsVisibility(VISIBLE);
    }

    public void hide() {
        setBarsVisibility(GONE);
    }

    private void setBarsVisibility(int visibility) {
        if (mLayoutTop != null) mLayoutTop.setVisibility(visibility);
        if (mLayoutBottom != null) mLayoutBottom.setVisibility(visibility);
    }

    public void release() {
        mVodController = null;
    }

    public void updatePlayState(boolean isPlaying) {
        if (mTvPause != null) mTvPause.setText(isPlaying ? "暂停" : "播放");
    }

    public void updatePlayType(int playType) {
        mPlayType = playType;
        if (mTvDuration != null) mTvDuration.setVisibility(playType == PLAY_TYPE_VOD ? VISIBLE : GONE);
        if (mTvBackToLive != null) mTvBackToLive.setVisibility(playType == PLAY_TYPE_LIVE_FLV_ACC ? VISIBLE : GONE);
    }

    public void updateTitle(String title) {
        if (mTvTitle != null) mTvTitle.setText(title == null ? "" : title);
    }

    /**
     * Shows the position, the buffered position and the duration, all in seconds; the bar keeps
     * still while the user drags it or when isDragging is given.
     */
    public void updateVideoProgress(long current, long playable, long duration, boolean isDragging) {
        // Also skipped while the user drags, so the thumb is not pulled back under the finger;
        // onStartTrackingTouch sets mDragging.
        if (mSeekBar == null || mDragging || isDragging) return;
        // Negative durations become 0. Seconds are cast to int for the bar, so one bar step is one
        // second.
        mSeekBar.setMax((int) Math.max(duration, 0));
        mSeekBar.setProgress((int) current);
        mSeekBar.setSecondaryProgress((int) playable);
        mTvCurrent.setText(formatTime(current));
        mTvDuration.setText(formatTime(duration));
    }

    public void updateLiveLoadingState(boolean isLoading) {
        if (mPbLoading != null) mPbLoading.setVisibility(isLoading ? VISIBLE : GONE);
    }

    public void updateReplay(boolean replay) {
        if (mTvReplay != null) mTvReplay.setVisibility(replay ? VISIBLE : GONE);
    }

    protected static String formatTime(long seconds) {
        // Minutes are not folded into hours: 3725 seconds prints as 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label here; other progress changes already set it in
        // updateVideoProgress.
        if (fromUser && mTvCurrent != null) mTvCurrent.setText(formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mDragging = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mDragging = false;
        // The seek happens once, on release, with the bar's progress in seconds, and goes through
        // mySeek rather than seekTo.
        if (mVodController != null) mVodController.mySeek(seekBar.getProgress());
    }
}
