/*
 * Builds MainActivity directly with an applock extra and checks how it handles start extras,
 * events sent through EventCenter, returning to the front, and the qitao ad flow. Each test reads
 * what the activity leaves behind: intents and permission requests in its shadow, values in
 * PreferenceHelper, and the latest dialog. Events are sent and the main looper idled before any
 * result is read, so their handlers have run. Only qitaoAdAsksThenPlaysTheList starts a
 * BackendServer, with the static hosts pointed at it, and it stops that server in finally.
 */
package com.video.xiaoai.future.main.acitivity;

import static com.video.xiaoai.StartApp.openMain;
import static com.video.xiaoai.StartApp.runUntil;
import static com.video.xiaoai.StartApp.startServerWithHosts;
import static com.video.xiaoai.StartApp.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ls.library.event.core.EventCenter;
import com.video.xiaoai.R;
import com.video.xiaoai.future.video.activity.TVParticularsActivity;
import com.video.xiaoai.server.entry.NewAdSubstituteAll;
import com.video.xiaoai.utils.GsonUtils;
import com.video.xiaoai.utils.PreferenceHelper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/**
 * No qualifiers are set, so these screens use Robolectric's default display.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The extras the start hands on: a push link opens the web page, a deep link's title its detail page. */
    @Test
    public void startLinksOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("applock", 1)
                .putExtra("linkUrl", "http://localhost/news").putExtra("newsid", "5")).setup().get();
        // Started intents come out in start order, so the detail page for newsid is started before
        // the web page for linkUrl.
        Intent detail = shadowOf(main).getNextStartedActivity(), web = shadowOf(main).getNextStartedActivity();
        assertEquals(TVParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("id"));
        assertEquals("http://localhost/news", web.getStringExtra("url"));
    }

    /** Event 2184 asks the storage permission and stores the answer; once granted it is stored without asking. */
    @Test
    public void storageEventAsksPermissionAndStoresTheAnswer() {
        MainActivity main = openMain(1);
        // The event is only handled once the looper idles, and the request it makes uses the event
        // number as its code.
        EventCenter.getInstance().sendMessage(2184, 0, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(2184, request.requestCode);

        // A fresh int array is all zeros, which is PERMISSION_GRANTED, so every permission counts
        // as granted and true is stored.
        main.onRequestPermissionsResult(2184, request.requestedPermissions, new int[request.requestedPermissions.length]);
        assertTrue(PreferenceHelper.ins().getBooleanShareData("permission", false));
        int[] denied = new int[request.requestedPermissions.length];
        denied[0] = PackageManager.PERMISSION_DENIED;
        // One denied entry is enough to store false.
        main.onRequestPermissionsResult(2184, request.requestedPermissions, denied);
        assertFalse(PreferenceHelper.ins().getBooleanShareData("permission", true));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        EventCenter.getInstance().sendMessage(2184, 0, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the permissions are granted, the same event stores true without a new request, so
        // the last request is still the earlier object.
        assertSame(request, shadowOf(main).getLastRequestedPermission());
        assertTrue(PreferenceHelper.ins().getBooleanShareData("permission", false));
    }

    /** Coming back to the front sends event 2352: the full home asks its return ad and notes the day. */
    @Test
    public void returningToTheFrontAsksTheReturnAd() {
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("applock", 0)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // -1 is stored as a marker, so any stamp the app writes on return shows up as a change.
        PreferenceHelper.ins().storeShareStringData("hom_retrun_ad", "-1");
        PreferenceHelper.ins().commit();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing and resuming alone leaves the marker in place.
        assertEquals("-1", PreferenceHelper.ins().getStringShareData("hom_retrun_ad", "-1"));
        // Only the full pass through stop and restart counts as a return and replaces the marker.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("-1".equals(PreferenceHelper.ins().getStringShareData("hom_retrun_ad", "-1")));
    }

    /** A return reaches the shown tab page only: the 我的 page left for 首页 is paused, so its 2352 gate is shut. */
    @Test
    public void aReturnStampsOnlyTheShownTabPage() {
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("applock", 0)).setup();
        ViewGroup tabs = controller.get().findViewById(R.id.ll_tabs);
        tabs.getChildAt(1).performClick();
        // Visiting tab 1 and coming back to tab 0 leaves the tab1 fragment paused in the manager.
        tabs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceHelper.ins().storeShareStringData("hom_retrun_ad", "-1");
        PreferenceHelper.ins().commit();
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The shown page still stamps a return, while tab1 stays paused and so is not reached.
        assertFalse("-1".equals(PreferenceHelper.ins().getStringShareData("hom_retrun_ad", "-1")));
        assertFalse(controller.get().getSupportFragmentManager().findFragmentByTag("tab1").isResumed());
    }

    /** The qitao ad: the list of the type is asked, the user agrees, and the rewarded video walks the given list. */
    @Test
    public void qitaoAdAsksThenPlaysTheList() throws Exception {
        // A null flag leaves the data file's applock in place.
        BackendServer server = startServerWithHosts(null);
        try {
            MainActivity main = openMain(1);
            ArrayList<NewAdSubstituteAll> list = GsonUtils.jsonToList(
                    "[{\"ad_company_id\":\"1\",\"code_id\":\"g1\"},{\"ad_company_id\":\"2\",\"code_id\":\"c1\"}]", NewAdSubstituteAll.class);

            // The list is a mutable ArrayList, so its contents can be consumed by the flow that
            // follows.
            main.getQiTaoAds(64, list);
            runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog's visible texts are joined, so a phrase split over several views still
            // matches.
            assertTrue(String.join("", visibleTexts(dialog.getWindow().getDecorView())).contains("视频广告"));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // After agreeing, every entry has been taken from the given list, and the loading view
            // is hidden again.
            assertTrue(list.isEmpty());
            assertEquals(View.GONE, main.findViewById(R.id.v_jl_loading).getVisibility());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop();
        }
    }
}
