/*
 * Drives the player view inside LocalVideoPlayActivity with a one-minute file whose duration is
 * registered with the metadata shadow, then checks the controls against the player's state. Time
 * advances only as the main looper is idled, so progress in seconds follows idle time exactly. The
 * tests cover play, pause and seek, switching between the small and large controllers, returning
 * from the float window, and keeping the position across a hardware-decode switch.
 */
package com.tencent.liteav.demo.pl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.liteav.demo.pl.controller.TCVodControllerSmall;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.future.video.activity.LocalVideoPlayActivity;
import com.video.xiaoai.utils.views.tencentview.MySuperPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

/** The player kit as LocalVideoPlayActivity (review mode's player) hosts it, over the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SuperPlayerViewTest {
    private LocalVideoPlayActivity host;
    private MySuperPlayerView player;
    private View box;

    @Before
    public void playOneMinuteVideo() {
        // Registers a 60000 ms duration for the path the activity is started with, which is why
        // the seek bar's max reads 60.
        ShadowMediaMetadataRetriever.addMetadata("/sdcard/movie.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalVideoPlayActivity.class).putExtra("playUrl", "/sdcard/movie.mp4");
        host = Robolectric.buildActivity(LocalVideoPlayActivity.class, intent).setup().get();
        player = host.findViewById(R.id.superVodPlayerView);
        box = host.findViewById(R.id.rl_video_root);
        // Drains startup work, so playback is already running when each test begins.
        ShadowLooper.idleMainLooper();
    }

    private void advance(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private <T extends View> T find(View parent, int id) {
        return parent.findViewById(id);
    }

    @Test
    public void playsPausesSeeksAndReportsProgress() {
        View small = find(player, R.id.controller_small);
        SeekBar seekBar = find(small, R.id.seekbar_progress);
        TextView pause = find(small, R.id.tv_pause);
        assertTrue(player.getIntentPlay().isPlaying());

        advance(3);
        // Three seconds of looper time give progress 3, and the seek bar counts in seconds.
        assertEquals(3, player.getProgress());
        assertEquals(60, seekBar.getMax());
        assertEquals(3, seekBar.getProgress());
        assertEquals("00:03", ((TextView) find(small, R.id.tv_current)).getText().toString());

        pause.performClick();
        assertFalse(player.getIntentPlay().isPlaying());
        // While paused, the button shows the play label, and two more seconds add no progress.
        assertEquals("播放", pause.getText().toString());
        advance(2);
        assertEquals(3, player.getProgress());

        seekBar.setProgress(30);
        ((TCVodControllerSmall) small).onStopTrackingTouch(seekBar);
        ShadowLooper.idleMainLooper();
        assertEquals(30, player.getProgress());

        // A second tap resumes playback, and one second later progress is 31.
        pause.performClick();
        advance(1);
        assertEquals(31, player.getProgress());
    }

    @Test
    public void switchesToFullScreenAndBack() {
        View small = find(player, R.id.controller_small);
        View large = find(player, R.id.controller_large);
        // The large controller is not in the view tree until fullscreen is requested; the two
        // controllers then swap places as the player's children.
        assertNull(large);

        find(small, R.id.iv_fullscreen).performClick();
        large = find(player, R.id.controller_large);
        assertSame(player, large.getParent());
        assertNull(small.getParent());
        // Play mode 2 goes with landscape orientation and the root box taking the full screen
        // height.
        assertEquals(2, player.getPlayMode());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.getRequestedOrientation());
        assertEquals(AppConfig.getScreenHeight(), box.getLayoutParams().height);
        // A battery broadcast of level 37 on a scale of 50 shows as 74 percent in the large
        // controller.
        host.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 37).putExtra("scale", 50));
        ShadowLooper.idleMainLooper();
        assertEquals("电量74%", ((TextView) find(large, R.id.tv_battery)).getText().toString());
        // The snapshot action opens a popup window.
        find(large, R.id.tv_snapshot).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Shadows.shadowOf(host.getApplication()).getLatestPopupWindow().isShowing());

        find(large, R.id.iv_back).performClick();
        assertSame(player, small.getParent());
        assertNull(large.getParent());
        // Back from fullscreen restores mode 1, portrait orientation and a 16:9 box, whose height
        // is the screen width times 9 over 16.
        assertEquals(1, player.getPlayMode());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.getRequestedOrientation());
        assertEquals(AppConfig.getScreenWidth() * 9 / 16, box.getLayoutParams().height);
    }

    @Test
    public void pauseWorksAgainAfterFloatWindowReturnsToWindow() {
        // Float mode needs overlay permission, which is granted through the settings shadow.
        ShadowSettings.setCanDrawOverlays(true);
        player.requestPlayMode(3);
        assertEquals(3, player.getPlayMode());

        // Tapping the float view returns to mode 1; after that, onPause must still stop playback.
        player.mVodControllerFloat.performClick();
        assertEquals(1, player.getPlayMode());
        player.onPause();
        assertFalse(player.getIntentPlay().isPlaying());
    }

    @Test
    public void hardwareDecodeSwitchKeepsThePosition() {
        find(find(player, R.id.controller_small), R.id.iv_fullscreen).performClick();
        // Twenty seconds play in fullscreen before the decoder is switched.
        advance(20);
        find(find(player, R.id.controller_large), R.id.tv_hw).performClick();
        ShadowLooper.idleMainLooper();
        // After the switch, playback continues at the same 20 seconds rather than restarting.
        assertTrue(player.getIntentPlay().isPlaying());
        assertEquals(20, player.getProgress());
    }
}
