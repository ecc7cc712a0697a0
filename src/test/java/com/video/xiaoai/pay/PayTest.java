/*
 * Follows one recharge through the app. PayActionActivity's popup places an order, the started
 * PayH5Activity must load the order's h5 URL, and closing that page sends order checks. The checks
 * must stay unpaid until the backend marks the order paid, after which a "支付成功" toast appears.
 */
package com.video.xiaoai.pay;

import static com.video.xiaoai.StartApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.ls.library.event.core.EventCenter;
import com.video.xiaoai.BackendRule;
import com.video.xiaoai.R;
import com.video.xiaoai.pay.activity.PayActionActivity;
import com.video.xiaoai.pay.activity.PayH5Activity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Recharge against the backend replacement: order, H5 page, order check. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Rule
    public final BackendRule backend = new BackendRule(0);

    @Test
    public void orderOpensItsH5PageAndStaysUnpaidUntilMarkedPaid() {
        PayActionActivity pay = Robolectric.buildActivity(PayActionActivity.class).setup().get();
        // Runs one second of main-looper time so the payment popup is showing before its option is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_alipay).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so once it is found it is kept in next[0]
        // and the poll stops.
        runUntil(() -> next[0] != null || (next[0] = shadowOf(pay).getNextStartedActivity()) != null);
        String url = next[0].getStringExtra("pay_h5_url");
        assertEquals(12, next[0].getIntExtra("pay_type", 0));

        ActivityController<PayH5Activity> h5 = Robolectric.buildActivity(PayH5Activity.class, next[0]).setup();
        assertEquals(url, shadowOf((WebView) h5.get().findViewById(R.id.wv_pay)).getLastLoadedUrl());
        int[] checks = new int[1];
        // Counts events whose what is 4370.
        EventCenter.getInstance().register((what, arg1, arg2, obj) -> checks[0] += what == 4370 ? 1 : 0);
        h5.pause().stop().destroy();
        runUntil(() -> checks[0] >= 2); // the close, then the re-check of an unpaid order
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());

        // The order number is everything after "orderno=". That key is 8 characters long, hence
        // the + 8.
        backend.server.markPaid(url.substring(url.indexOf("orderno=") + 8));
        runUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
