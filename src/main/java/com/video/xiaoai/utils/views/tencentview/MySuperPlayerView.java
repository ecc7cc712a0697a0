package com.video.xiaoai.utils.views.tencentview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.liteav.demo.pl.SuperPlayerView;
import com.tencent.liteav.demo.pl.view.TCVideoQulity;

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
        void NextPlAY();

        void upError();

        void share();

        void collect();

        void feedback();

        void onPause();

        void projectionScreen();

        void dowload();

        void fullScreen(boolean isFull);

        void selectDefinition(String definition);

        void setUpSchedule(long time, long currentTime);

        void setCalculateSeek(int seek);

        void hide();

        void setIsSlewing(boolean isSlewing);

        void clickErrorPlay(boolean state);

        void clickGoPlay();

        void selectVideo(int position, boolean isresetPlayer);

        void clickShare(shareType type);
    }

    private MyTCVodControllerLargeCallback myTCVodControllerLargeCallback;

    public MySuperPlayerView(Context context) {
        super(context);
    }

    public MySuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        if (myTCVodControllerLargeCallback != null) myTCVodControllerLargeCallback.setCalculateSeek(time);
    }

    /** A bitrate of the same stream is switched here; the screen is told the picked quality. */
    @Override
    protected void mMyQualitySelect(TCVideoQulity quality, boolean isMultiBitrate) {
        if (isMultiBitrate && getIntentPlay() != null) getIntentPlay().setBitrateIndex(quality.index);
        if (myTCVodControllerLargeCallback != null) myTCVodControllerLargeCallback.selectDefinition(quality.title);
    }

    @Override
    protected void tCVodControllerBaseCallBack(int event) {
        if (myTCVodControllerLargeCallback == null) return;
        if (event == EVT_ROOM_FULLSCREEN) myTCVodControllerLargeCallback.fullScreen(true);
        else if (event == EVT_ROOM_WINDOW) myTCVodControllerLargeCallback.fullScreen(false);
    }

    /** Progress (duration and position in seconds), errors and the end go to the screen. */
    @Override
    protected void setMyTCVodControllerLarge(int event) {
        if (myTCVodControllerLargeCallback == null || getIntentPlay() == null) return;
        if (event == EVT_VIDEO_PLAY_PROGRESS) {
            myTCVodControllerLargeCallback.setUpSchedule((long) getIntentPlay().getDuration(), (long) getIntentPlay().getCurrentPlaybackTime());
        } else if (event == EVT_VIDEO_PLAY_END) {
            myTCVodControllerLargeCallback.NextPlAY();
        } else if (event < 0) {
            myTCVodControllerLargeCallback.upError();
        }
    }
}
