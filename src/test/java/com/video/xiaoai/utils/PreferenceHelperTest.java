package com.video.xiaoai.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.video.xiaoai.region.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void committedValuesSurviveANewHelper() {
        PreferenceHelper.ins().storeIntShareData("applock", 0);
        PreferenceHelper.ins().storeShareStringData("oaid", "abc");
        PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
        PreferenceHelper.ins().commit();

        PreferenceHelper fresh = new PreferenceHelper(context);
        assertEquals(0, fresh.getIntShareData("applock", 1));
        assertEquals("abc", fresh.getStringShareData("oaid", ""));
        assertEquals(false, fresh.getBooleanShareData("user_privacy", true));
    }

    @Test
    public void valuesWaitForCommit() {
        PreferenceHelper.ins().storeIntShareData("applock", 0);
        assertEquals(1, new PreferenceHelper(context).getIntShareData("applock", 1));
        PreferenceHelper.ins().commit();
        assertEquals(0, new PreferenceHelper(context).getIntShareData("applock", 1));
    }

    @Test
    public void localVideoPathsSurviveANewStore() {
        SharedPrefs.getInstance().putString("local_video_path", "[\"/sdcard/a.mp4\"]");
        assertEquals("", new SharedPrefs(context).getString("local_video_path", ""));
        SharedPrefs.getInstance().apply();
        assertEquals("[\"/sdcard/a.mp4\"]", new SharedPrefs(context).getString("local_video_path", ""));
    }

    @Test
    public void deviceIdIsMadeOnceAndKept() {
        String id = PhoneInfoUtil.getOneDeviceId(context);
        assertTrue(id.length() > 0);
        assertEquals(id, new PreferenceHelper(context).getStringShareData("device_id", ""));
        assertEquals(id, PhoneInfoUtil.getOneDeviceId(context));
    }
}
