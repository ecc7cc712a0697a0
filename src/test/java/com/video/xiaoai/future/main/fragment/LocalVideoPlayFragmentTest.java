package com.video.xiaoai.future.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.video.xiaoai.R;
import com.video.xiaoai.future.video.activity.LocalVideoPlayActivity;
import com.video.xiaoai.region.SharedPrefs;
import com.video.xiaoai.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocalVideoPlayFragmentTest {

    @Test
    public void pickedFileIsStoredOnceAndOpensThePlayer() {
        PreferenceHelper.ins().storeBooleanShareData("permission", true);
        PreferenceHelper.ins().commit();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new LocalVideoPlayFragment()).commitNow();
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
    public void withoutPermissionNothingIsPicked() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new LocalVideoPlayFragment()).commitNow();
        activity.findViewById(R.id.local).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
