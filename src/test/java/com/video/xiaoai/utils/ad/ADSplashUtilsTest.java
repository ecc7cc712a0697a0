/*
 * Runs the splash ad waterfall in ADSplashUtils with an ad entry whose every source is refused,
 * and checks what it reports to an ADShowChanger. Idling the main looper runs the waterfall's
 * posted steps. Advancing ten more seconds then gives the skip timer its chance to fire.
 */
package com.video.xiaoai.utils.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.xiaoai.server.entry.TvADEntry;
import com.video.xiaoai.utils.ADShowChanger;
import com.video.xiaoai.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ADSplashUtilsTest {

    /** A changer that notes each call: "succeed", "timerOut" or the error's message. */
    static ADShowChanger recording(List<String> calls) {
        // Each callback only appends, so the list keeps call order and the tests can compare whole
        // call sequences. ADTVJLVideoLanzUtilsTest reuses this helper.
        return new ADShowChanger() {
            @Override
            public void succeed(String adid, String splashid, boolean isbmob) {
                calls.add("succeed");
            }

            @Override
            public void timerOut() {
                calls.add("timerOut");
            }

            @Override
            public void showError(String msg) {
                calls.add(msg);
            }
        };
    }

    /** With every entry refused (no fill), the waterfall ends once: the splash goes on to main. */
    @Test
    public void refusedEntriesEndTheWaterfallOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Three entries with different ad_company_id values, and a skip_time of 8, so the hard
        // timer would fall inside the ten seconds advanced below.
        TvADEntry entry = GsonUtils.json2Bean("{\"open\":{\"skip_time\":8,\"code_list\":["
                + "{\"ad_company_id\":\"19\",\"code_id\":\"s1\"},{\"ad_company_id\":\"2\",\"code_id\":\"c1\"},"
                + "{\"ad_company_id\":\"1\",\"code_id\":\"g1\"}]}}", TvADEntry.class);
        List<String> calls = new ArrayList<>();
        ADShowChanger changer = recording(calls);

        // The same code_list object is passed as the list to walk. That lets the test check
        // afterwards that every refused entry was removed from it.
        ADSplashUtils.ins().loadAdList(activity, entry, changer, new FrameLayout(activity), new TextView(activity),
                entry.getOpen().getCode_list(), new ImageView(activity), new Handler(Looper.getMainLooper()));
        // Runs every posted step until the waterfall ends. No clock time is advanced yet.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one error is reported, with no succeed or timerOut before it.
        assertEquals(List.of("ad is Recursion end error"), calls);
        assertTrue(entry.getOpen().getCode_list().isEmpty());
        // the hard timer (skip_time) must not end the finished waterfall a second time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten seconds is more than the skip_time of 8. A timer still armed would have added a
        // second entry by now.
        assertEquals(1, calls.size());
    }
}
