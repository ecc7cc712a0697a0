/*
 * Checks that ADTVJLVideoLanzUtils.LoadJLVideo answers its ADShowChanger with an error at once in
 * two cases: an empty ad list, and a list whose sources have nothing preloaded. The calls are
 * recorded with the changer from ADSplashUtilsTest.
 */
package com.video.xiaoai.utils.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.video.xiaoai.server.entry.NewAdSubstituteAll;
import com.video.xiaoai.utils.ADShowChanger;
import com.video.xiaoai.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ADTVJLVideoLanzUtilsTest {

    /** The rewarded video never keeps its caller waiting: an empty list or nothing preloaded is told at once. */
    @Test
    public void emptyListAndNothingPreloadedAreToldAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        ADShowChanger changer = ADSplashUtilsTest.recording(calls);
        ADTVJLVideoLanzUtils utils = new ADTVJLVideoLanzUtils();

        // With an empty list, this call alone must produce the first expected message.
        utils.LoadJLVideo(activity, new ArrayList<>(), 0, null, false, changer);
        ArrayList<NewAdSubstituteAll> list = GsonUtils.jsonToList(
                "[{\"ad_company_id\":\"1\",\"code_id\":\"g1\"},{\"ad_company_id\":\"2\",\"code_id\":\"c1\"}]", NewAdSubstituteAll.class);
        // Two sources, neither with preloaded content. The idle that follows lets the walk through
        // both of them finish.
        utils.LoadJLVideo(activity, list, 0, null, false, changer);
        shadowOf(Looper.getMainLooper()).idle();

        // One message per LoadJLVideo call, in call order, with no succeed or timerOut mixed in.
        assertEquals(List.of("广告列表为空", "没有预加载内容"), calls);
        assertTrue(list.isEmpty()); // the refused preloads walked the whole list
    }
}
