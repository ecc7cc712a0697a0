/*
 * Subclasses SuperPlayerView and overrides its hook methods to drive the player from getIntentPlay
 * and to pass events to the one MyTCVodControllerLargeCallback that the screen sets. Every forward
 * checks the callback for null, so the player works when none is set. Casting starts from the
 * large controller's tv_projection view or from a direct projectionScreen call; it hands the
 * current model's URL and headers to AppConfig.projectionManager and opens its popup.
 */
package com.video.xiaoai.utils.views.tencentview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.liteav.demo.pl.SuperPlayerView;
import com.tencent.liteav.demo.pl.view.TCVideoQulity;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.R;
import com.video.xiaoai.future.video.utils.ProjectionManager;

import java.util.HashMap;

/**
 * The app's player: SuperPlayerView that tells the screen's MyTCVodControllerLargeCallback about
 * pauses, seeks, quality picks, full screen, progress, errors and the end of a video.
 */
public class MySuperPlayerView extends SuperPlayerView {
    /** Where a share goes. */
    public enum shareType {
    }

    /** What the player hands to the screen that shows it. */
    public interface MyTCVodControllerLargeCallback {
        /**
         * Called when playback reports its end.
         */
        void NextPlAY();

        /**
         * Called for any negative player event.
         */
        void upError();

        void share();

        void collect();

        void feedback();

        /**
         * Called from onPauseLet.
         */
        void onPause();

        /**
         * Called after every projectionScreen call, whether or not the popup opened.
         */
        void projectionScreen();

        void dowload();

        /**
         * True when the controller asks for full screen, false when it asks for the window.
         */
        void fullScreen(boolean isFull);

        /**
         * Receives the title of the picked quality.
         */
        void selectDefinition(String definition);

        /**
         * Receives the duration first and then the position, both cut to whole numbers.
         */
        void setUpSchedule(long time, long currentTime);

        /**
         * Receives the seek time the player was given.
         */
        void setCalculateSeek(int seek);

        void hide();

        void setIsSlewing(boolean isSlewing);

        void clickErrorPlay(boolean state);

        void clickGoPlay();

        void selectVideo(int position, boolean isresetPlayer);

        void clickShare(shareType type);
    }

    /**
     * Null until setMyTCVodControllerLargeCallback is called, so every hook checks it.
     */
    private MyTCVodControllerLargeCallback myTCVodControllerLargeCallback;

    public MySuperPlayerView(Context context) {
        super(context);
        initProjection();
    }

    public MySuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProjection();
    }

    private void initProjection() {
        // The controller or its tv_projection view may be absent; then no click is wired and
        // casting starts only from a direct call.
        View projection = mVodControllerLarge == null ? null : mVodControllerLarge.findViewById(R.id.tv_projection);
        if (projection != null) {
            projection.setOnClickListener(v -> projectionScreen());
        }
    }

    /**
     * Casting: the popup lists the devices found and plays the current video on the one picked
     * (only where the start made a ProjectionManager); the screen is told.
     */
    public void projectionScreen() {
        ProjectionManager manager = AppConfig.projectionManager;
        // Casting needs a manager, a current model and an Activity context for the popup; if any
        // is missing, casting is skipped but the screen is still told.
        if (manager != null && mCurrentSuperPlayerModel != null && getContext() instanceof Activity) {
            // The headers are copied into a new HashMap, so the manager gets its own map; a model
            // without headers gives null.
            HashMap<String, String> headers = mCurrentSuperPlayerModel.mHeader == null ? null : new HashMap<>(mCurrentSuperPlayerModel.mHeader);
            manager.setUrl(mCurrentSuperPlayerModel.videoURL, headers);
            manager.showPopup((Activity) getContext(), this);
        }
        if (myTCVodControllerLargeCallback != null) myTCVodControllerLargeCallback.projectionScreen();
    }

    public void setMyTCVodControllerLargeCallback(MyTCVodControllerLargeCallback callback) {
        myTCVodControllerLargeCallback = callback;
    }

    @Override
    protected void onPauseLet() {
        if (myTCVodControllerLargeCallback != null) myTCVodControllerLargeCallback.onPause();
    }

    /** A seek in a source of known duration: the player seeks and the screen is told. */
    @Override
    protected void mMyCalculateSeek(int time) {
        if (getIntentPlay() != null) getIntentPlay().seek(time);
        // The player seeks only when it exists, but the screen is told either way.
        if (myTCVodControllerLargeCallback != null) myTCVodControllerLargeCallback.setCalculateSeek(time);
    }

    /** A bitrate of the same stream is switched here; the screen is told the picked quality. */
    @Override
    protected void mMyQualitySelect(TCVideoQulity quality, boolean isMultiBitrate) {
        // Only a multi-bitrate stream switches its index here; otherwise the player is left alone,
        // and the screen still gets the title.
        if (isMultiBitrate && getIntentPlay() != null) getIntentPlay().setBitrateIndex(quality.index);
        if (myTCVodControllerLargeCallback != null) myTCVodControllerLargeCallback.selectDefinition(quality.title);
    }

    @Override
    protected void tCVodControllerBaseCallBack(int event) {
        // Only the two full-screen events are passed on, and every other event is dropped.
        if (myTCVodControllerLargeCallback == null) return;
        if (event == EVT_ROOM_FULLSCREEN) myTCVodControllerLargeCallback.fullScreen(true);
        else if (event == EVT_ROOM_WINDOW) myTCVodControllerLargeCallback.fullScreen(false);
    }

    /** Progress (duration and position in seconds), errors and the end go to the screen. */
    @Override
    protected void setMyTCVodControllerLarge(int event) {
        // With no player, neither the end nor an error is passed on.
        if (myTCVodControllerLargeCallback == null || getIntentPlay() == null) return;
        if (event == EVT_VIDEO_PLAY_PROGRESS) {
            // The casts drop the fraction, so a duration of 125.8 becomes 125.
            myTCVodControllerLargeCallback.setUpSchedule((long) getIntentPlay().getDuration(), (long) getIntentPlay().getCurrentPlaybackTime());
        } else if (event == EVT_VIDEO_PLAY_END) {
            myTCVodControllerLargeCallback.NextPlAY();
        } else if (event < 0) {
            myTCVodControllerLargeCallback.upError();
        }
    }
}
