/*
 * Robolectric tests of the local-video player screen. Each test stores a play history under
 * "local_video_path", starts the activity with a playUrl extra and drives it through real clicks,
 * shadow dialogs and popup windows. The tests cover deleting a history row, the height of the
 * player box, a file the metadata retriever rejects, and casting through ProjectionManager to
 * devices registered with DlnaController. The casting tests set AppConfig.projectionManager before
 * opening the activity, then release it and empty the device list at the end, because both are
 * static and would otherwise reach later tests.
 */
package com.video.xiaoai.future.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.xiaoai.AppConfig;
import com.video.xiaoai.GameVideoApplication;
import com.video.xiaoai.R;
import com.video.xiaoai.StartApp;
import com.video.xiaoai.future.video.utils.ProjectionManager;
import com.video.xiaoai.region.SharedPrefs;
import com.wilbur.clingwang.DlnaController;

import org.fourthline.cling.model.meta.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LocalVideoPlayActivityTest {

    /**
     * Writes the history as a Gson JSON array and applies it before the activity is built, so the
     * screen finds it during setup. With no history arguments the stored value is "[]". The final
     * idle runs work the activity posted while starting.
     */
    private LocalVideoPlayActivity open(String url, String... history) {
        SharedPrefs.getInstance().putString("local_video_path", new com.google.gson.Gson().toJson(Arrays.asList(history)));
        SharedPrefs.getInstance().apply();
        Intent intent = new Intent(GameVideoApplication.instance, LocalVideoPlayActivity.class).putExtra("playUrl", url);
        LocalVideoPlayActivity activity = Robolectric.buildActivity(LocalVideoPlayActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Measures and lays out the list at a fixed 1080x1920. Without this pass the RecyclerView
     * binds no rows, findViewHolderForAdapterPosition returns null and the call throws
     * NullPointerException. The position must fall within the rows that fit on screen.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void deletingARowRemovesItFromTheStoredList() {
        // The played file is also the first history entry, so deleting row 0 must leave only the
        // second path stored.
        LocalVideoPlayActivity activity = open("/sdcard/a.mp4", "/sdcard/a.mp4", "/sdcard/b.mp4");
        row(activity.findViewById(R.id.lv_list), 0).findViewById(R.id.iv_delete).performClick();
        // The delete icon only opens a confirmation dialog. Nothing is removed until its positive
        // button is pressed, and the idle lets the save run before the stored value is read.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[\"/sdcard/b.mp4\"]", SharedPrefs.getInstance().getString("local_video_path", ""));
    }

    @Test
    public void thePlayerBoxOpensAt16To9OfTheScreenWidth() {
        LocalVideoPlayActivity activity = open("/sdcard/a.mp4", "/sdcard/a.mp4");
        // The expected height uses integer division. For example, a 1080 pixel wide screen gives
        // 1080 * 9 / 16 = 607.
        assertEquals(AppConfig.getScreenWidth() * 9 / 16, activity.findViewById(R.id.rl_video_root).getLayoutParams().height);
    }

    @Test
    public void aFileTheRetrieverRejectsStillShowsItsRow() {
        // Makes the shadow retriever throw for this path. The row must still show the raw path in
        // tv_loacal.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("/sdcard/broken.mp4"), new RuntimeException("setDataSource failed"));
        LocalVideoPlayActivity activity = open("/sdcard/a.mp4", "/sdcard/broken.mp4");
        View row = row(activity.findViewById(R.id.lv_list), 0);
        assertEquals("/sdcard/broken.mp4", ((TextView) row.findViewById(R.id.tv_loacal)).getText().toString());
    }

    @Test
    public void aSecondManagerListsEachDeviceOnce() {
        // Two managers are built over the same device list, and only the second is set on
        // AppConfig. The popup it opens must still list the device exactly once.
        DlnaController.setDevices(Arrays.asList(new Device("书房电视")));
        ProjectionManager first = new ProjectionManager(GameVideoApplication.instance);
        ShadowLooper.idleMainLooper();
        AppConfig.projectionManager = new ProjectionManager(GameVideoApplication.instance);
        ShadowLooper.idleMainLooper();
        LocalVideoPlayActivity activity = open("/sdcard/a.mp4", "/sdcard/a.mp4");

        // The projection entry is reached after the fullscreen toggle, so fullscreen is clicked
        // first. Each click is followed by an idle so posted UI work runs.
        activity.findViewById(R.id.iv_fullscreen).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_projection).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = Shadows.shadowOf(GameVideoApplication.instance).getLatestPopupWindow().getContentView().findViewById(R.id.wrl_view);
        // Called only for its layout pass, so the popup rows are bound before texts reads them.
        row(list, 0);
        assertEquals(1, Collections.frequency(StartApp.texts(list), "书房电视"));
        // Releases both managers and empties the device list so this static state does not leak
        // into other tests.
        first.release();
        AppConfig.projectionManager.release();
        DlnaController.setDevices(Arrays.asList());
    }

    @Test
    public void castingSendsTheUrlToTheChosenDevice() {
        Device livingRoom = new Device("客厅电视");
        Device bedroom = new Device("卧室电视");
        DlnaController.setDevices(Arrays.asList(livingRoom, bedroom));
        AppConfig.projectionManager = new ProjectionManager(GameVideoApplication.instance);
        String url = "http://127.0.0.1:8080/movie.mp4";
        // Gives the URL a 60000 ms duration in the shadow retriever.
        ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        LocalVideoPlayActivity activity = open(url, url);

        activity.findViewById(R.id.iv_fullscreen).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_projection).performClick();
        PopupWindow popup = Shadows.shadowOf(GameVideoApplication.instance).getLatestPopupWindow();
        ShadowLooper.idleMainLooper();
        // Row 1 is the second device in the order passed to setDevices, here bedroom.
        row(popup.getContentView().findViewById(R.id.wrl_view), 1).performClick();

        // The URL sent has its loopback host replaced by AppConfig.getLocalIp(). Only the chosen
        // device receives a URL.
        assertEquals(url.replace("127.0.0.1", AppConfig.getLocalIp()), DlnaController.getPlayedUrl(bedroom));
        assertNull(DlnaController.getPlayedUrl(livingRoom));
        AppConfig.projectionManager.release();
        DlnaController.setDevices(Arrays.asList());
    }
}
