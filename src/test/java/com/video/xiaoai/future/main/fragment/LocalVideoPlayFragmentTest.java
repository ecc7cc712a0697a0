package com.video.xiaoai.future.main.fragment;

import static com.video.xiaoai.StartApp.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.video.xiaoai.R;
import com.video.xiaoai.future.main.acitivity.MainActivity;
import com.video.xiaoai.future.video.activity.LocalVideoPlayActivity;
import com.video.xiaoai.region.SharedPrefs;
import com.video.xiaoai.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The review mode's local tab, as MainActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoPlayFragmentTest {

    private static MainActivity openLocalTab() {
        MainActivity main = openMain(1);
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void pickedFileIsStoredOnceAndOpensThePlayer() {
        PreferenceHelper.ins().storeBooleanShareData("permission", true);
        PreferenceHelper.ins().commit();
        MainActivity activity = openLocalTab();
        ShadowActivity shadow = shadowOf(activity);

        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.local).performClick();
            Intent pick = shadow.getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            assertEquals("video/*", pick.getType());
            shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/Movies/a.mp4")));
            ShadowLooper.idleMainLooper();

            Intent play = shadow.getNextStartedActivity();
            assertEquals(LocalVideoPlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals("/sdcard/Movies/a.mp4", play.getStringExtra("playUrl"));
        }
        assertEquals("[\"/sdcard/Movies/a.mp4\"]", SharedPrefs.getInstance().getString("local_video_path", ""));
    }

    @Test
    public void withoutPermissionMainActivityAsksItAndNothingIsPicked() {
        MainActivity activity = openLocalTab();
        activity.findViewById(R.id.local).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2184, shadowOf(activity).getLastRequestedPermission().requestCode);
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        }
    }
}
