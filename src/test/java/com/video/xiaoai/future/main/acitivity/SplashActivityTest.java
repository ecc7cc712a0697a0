/*
 * Drives the app's start from the splash screen, through the privacy consent dialog and the host
 * and init requests, to MainActivity. A BackendServer runs in-process and answers those requests.
 * The value given to startServer (0 or 1) decides whether MainActivity opens in review mode, with
 * three tabs, or in full mode, with two. The StartApp helpers launch the splash, wait with
 * runUntil and untilMain, and read the texts on screen. Every test that starts a server stops it
 * in a finally block, so it stops even when an assertion fails.
 */
package com.video.xiaoai.future.main.acitivity;

import static com.video.xiaoai.StartApp.backendData;
import static com.video.xiaoai.StartApp.find;
import static com.video.xiaoai.StartApp.launch;
import static com.video.xiaoai.StartApp.runFor;
import static com.video.xiaoai.StartApp.runUntil;
import static com.video.xiaoai.StartApp.startServer;
import static com.video.xiaoai.StartApp.untilMain;
import static com.video.xiaoai.StartApp.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.library.util.HostConfig;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.R;
import com.video.xiaoai.future.user.activity.SignInWebActivity;
import com.video.xiaoai.server.net.ServerAddressManager;
import com.video.xiaoai.utils.PreferenceHelper;

import java.util.List;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/** The start, from the launcher to MainActivity, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Launches the splash and presses the positive button of the latest dialog, which on a first
     * start is the consent dialog. It needs a dialog to have been shown already: with none,
     * getLatestAlertDialog gives null and the call chain throws.
     */
    private static Activity agreed() throws Exception {
        Activity splash = launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return splash;
    }

    /**
     * Gives the visible labels of the bottom tab bar in order, for example 首页, 本地, 我的 in review
     * mode, so a test can tell the two layouts apart by their labels.
     */
    private static List<String> tabs(MainActivity main) {
        return visibleTexts(main.findViewById(R.id.ll_tabs));
    }

    @Test
    public void firstStartAsksPrivacyAndCancelFinishes() throws Exception {
        // No server is started here, so the test only covers the dialog and the cancel path and
        // never reaches the network.
        Activity splash = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("用户协议与隐私政策"));

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button's work runs through the main looper, so the looper is idled before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        // The default passed is true, so this passes whether the flag stays true or was never
        // written; either way consent is still not recorded.
        assertTrue(PreferenceHelper.ins().getBooleanShareData("user_privacy", true));
    }

    @Test
    public void consentLeadsThroughHostAndInitToReviewTabs() throws Exception {
        BackendServer server = startServer(1);
        try {
            // Clearing the address first means the assertion below can only pass if the start
            // wrote the server's address back from the host lookup.
            HostConfig.baseAddress = "";
            MainActivity main = untilMain(agreed());

            assertFalse(PreferenceHelper.ins().getBooleanShareData("user_privacy", true));
            // Holds only because the build's default game address points at the local server; the
            // start then stores that address in HostConfig.
            assertEquals(server.baseAddress(), ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME);
            assertEquals(server.baseAddress(), HostConfig.baseAddress);
            // A default of -1 separates a missing extra from 0, so this proves the start passed
            // the server's applock value of 1 on to MainActivity.
            assertEquals(1, main.getIntent().getIntExtra("applock", -1));
            assertEquals(List.of("首页", "本地", "我的"), tabs(main));
            // In review mode iv_redio is never created, so a null field here marks the review
            // layout.
            assertNull(main.iv_redio);
        } finally {
            server.stop();
        }
    }

    @Test
    public void applockZeroShowsFullTabs() throws Exception {
        BackendServer server = startServer(0);
        try {
            // Clearing the field lets the assertNotNull below prove that this start created the
            // projection manager.
            AppConfig.projectionManager = null;
            MainActivity main = untilMain(agreed());

            // The stored value is read with a default of 1, so a result of 0 proves the start
            // wrote the server's value and did not fall back to the default.
            assertEquals(0, PreferenceHelper.ins().getIntShareData("applock", 1));
            assertEquals(List.of("首页", "我的"), tabs(main));
            assertNotNull(main.iv_redio);
            assertNotNull(AppConfig.projectionManager);
            // the skin's tab colours, written by the start, are the ones the home tabs show
            runUntil(() -> main.findViewById(R.id.magic_indicator) != null && visibleTexts(main.findViewById(R.id.magic_indicator)).contains("精选"));
            // findViewsWithText collects every view whose text matches; the first match is taken
            // to be the title of the selected home tab.
            ArrayList<View> selected = new ArrayList<>();
            main.findViewById(R.id.magic_indicator).findViewsWithText(selected, "精选", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(Color.parseColor("#FFEB3B"), ((TextView) selected.get(0)).getCurrentTextColor());
        } finally {
            server.stop();
        }
    }

    @Test
    public void signInPageAndShareTextAreWhatInitGives() throws Exception {
        BackendServer server = startServer(0);
        try {
            MainActivity main = untilMain(agreed());
            // Built only after init has finished, so the page it loads is built from the base
            // address that init stored, here the server's address plus page/sign.
            SignInWebActivity signIn = Robolectric.buildActivity(SignInWebActivity.class).setup().get();
            assertEquals(server.baseAddress() + "page/sign", shadowOf((WebView) signIn.findViewById(R.id.wv_web)).getLastLoadedUrl());
            ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
            // The mine tab's row list appears after a fragment transaction, so the test waits for
            // it before touching it.
            runUntil(() -> main.findViewById(R.id.user_itims) != null);
            RecyclerView rows = main.findViewById(R.id.user_itims);
            // Measuring with unspecified specs and then laying out at that measured height binds
            // every row, so find can see the 分享 label.
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, rows.getMeasuredHeight());
            ((View) find(rows, "分享").getParent()).performClick();
            // The share goes out through a chooser, so the started intent wraps the real
            // ACTION_SEND intent under EXTRA_INTENT, and the text is read from that inner intent.
            Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(backendData().getAsJsonObject("app_init").get("share_content").getAsString(), send.getStringExtra(Intent.EXTRA_TEXT));
        } finally {
            server.stop();
        }
    }

    /** Server down: the failure dialog shows after the lookup's retries; either button goes on, in review mode. */
    @Test
    public void serverDownShowsFailureDialogAndEitherButtonGoesOn() throws Exception {
        // The server is started and stopped at once, so nothing answers at its address and every
        // lookup fails.
        startServer(0).stop();
        // Each button gets a full start of its own. Only the first pass meets the consent dialog;
        // by the second pass consent is already stored.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            Activity splash = launch();
            AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
            // On the second pass the latest dialog is the one from the first pass and is no longer
            // showing, so nothing is clicked.
            if (first != null && first.isShowing()) {
                first.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // consent, on the first start only
            }
            // Waits for a dialog that is not the consent dialog; the lookup's retries take time,
            // so the failure dialog shows up late.
            runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != first);
            AlertDialog failure = ShadowAlertDialog.getLatestAlertDialog();
            // The visible texts are joined so that the substring check does not depend on how the
            // message is split across views.
            assertTrue(String.join("", visibleTexts(failure.getWindow().getDecorView())).contains("网络故障"));

            failure.getButton(button).performClick();
            MainActivity main = untilMain(splash);

            // Whichever button is pressed, the start goes on in review mode with applock 1 and the
            // three-tab layout.
            assertEquals(1, main.getIntent().getIntExtra("applock", -1));
            assertEquals(List.of("首页", "本地", "我的"), tabs(main));
        }
    }

    /** Backing out right after consent, with the start's message and requests pending: the main screen never opens. */
    @Test
    public void backingOutDuringTheStartOpensNoMainScreen() throws Exception {
        BackendServer server = startServer(1);
        try {
            // An ActivityController is used so the test can drive the lifecycle to destroy while
            // the start's work is still pending.
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            splash.get().onBackPressed();
            splash.pause().stop().destroy();
            // Lets the start's delayed message and request callbacks run out; if any of them were
            // to open MainActivity, that would show up as a started activity.
            runFor(15000);
            // peek leaves the queue as it is; null means the destroyed splash started no activity
            // at all.
            assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        } finally {
            server.stop();
        }
    }

    /** No host answer: the built-in login, api and pay addresses that the start goes on with are https. */
    @Test
    public void withoutAHostAnswerTheBuiltInAddressesAreHttps() throws Exception {
        startServer(0).stop();
        agreed();
        // The failure dialog is found by its text and not by identity, because the consent dialog
        // is also a latest dialog until the failure dialog replaces it.
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && String.join("", visibleTexts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())).contains("网络故障"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // These constants are checked after the start has gone on without a host answer, since it
        // is these built-in addresses it uses then.
        for (String address : new String[]{ServerAddressManager.DEFAULT_BASE_ADDRESS, ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME, ServerAddressManager.PAY_HOM_PATH}) {
            assertTrue(address, address.startsWith("https://"));
        }
    }
}
