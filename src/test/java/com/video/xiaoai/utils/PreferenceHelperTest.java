/*
 * Checks that PreferenceHelper and SharedPrefs keep written values in memory until commit or
 * apply. Once they are written out, a newly built instance reads them back. Each test reads
 * through a fresh instance before and after the write-out.
 */
package com.video.xiaoai.utils;

import static org.junit.Assert.assertEquals;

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
        // Before the commit, a new helper does not yet see the stored 0 and still returns the
        // default 1.
        assertEquals(1, new PreferenceHelper(context).getIntShareData("applock", 1));
        PreferenceHelper.ins().commit();

        // A newly built helper reads only what the commit wrote out, so the int, string and
        // boolean all survive.
        PreferenceHelper fresh = new PreferenceHelper(context);
        assertEquals(0, fresh.getIntShareData("applock", 1));
        assertEquals("abc", fresh.getStringShareData("oaid", ""));
        assertEquals(false, fresh.getBooleanShareData("user_privacy", true));
    }

    @Test
    public void localVideoPathsSurviveANewStore() {
        SharedPrefs.getInstance().putString("local_video_path", "[\"/sdcard/a.mp4\"]");
        // Before apply, a new store sees nothing and falls back to the empty default.
        assertEquals("", new SharedPrefs(context).getString("local_video_path", ""));
        SharedPrefs.getInstance().apply();
        assertEquals("[\"/sdcard/a.mp4\"]", new SharedPrefs(context).getString("local_video_path", ""));
    }
}
