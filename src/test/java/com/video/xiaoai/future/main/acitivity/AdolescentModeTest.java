/*
 * Opens FragmentContainerActivity with type extra 0 for the teen list and password gate, or 1 for
 * the feedback form, against BackendServer through BackendRule. Expected list titles come from the
 * "20" entry under columns in the server's data file, whose sections make the list pages. open()
 * builds the activity and runs 50 ms of looper time so the work posted at creation has run. Some
 * tests stop and restart the rule's server to drive the failure footer.
 */
package com.video.xiaoai.future.main.acitivity;

import static com.video.xiaoai.StartApp.backendData;
import static com.video.xiaoai.StartApp.runFor;
import static com.video.xiaoai.StartApp.runUntil;
import static com.video.xiaoai.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.xiaoai.BackendRule;
import com.video.xiaoai.R;
import com.video.xiaoai.future.video.fragment.AdolescentTVFragment;
import com.video.xiaoai.utils.PreferenceHelper;

import java.nio.file.Path;
import java.util.Collections;

import backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Teen mode (type 0: the list and leaving by password) and the teen feedback form (type 1). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class AdolescentModeTest {
    @Rule
    public final BackendRule backend = new BackendRule(0);

    @Test
    public void teenListShowsTheFirstPageAndLoadMoreBringsTheSecond() throws Exception {
        // Three section titles are taken because the first page is expected to hold two and the
        // second page the third.
        JsonArray sections = backendData().getAsJsonObject("columns").getAsJsonObject("20").getAsJsonArray("sections");
        String first = title(sections, 0), second = title(sections, 1), third = title(sections, 2);
        FragmentContainerActivity activity = open(0);
        View root = activity.findViewById(R.id.fragment_container);
        runUntil(() -> texts(root).contains(first));
        assertTrue(texts(root).contains(second));
        assertFalse(texts(root).contains(third));

        runFor(3000);
        ((SmartRefreshLayout) activity.findViewById(R.id.smart_refresh)).autoLoadMore();
        runUntil(() -> texts(root).contains(third));
        // Three items: the two from the first page plus one from the second.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_community)).getAdapter().getItemCount());
    }

    @Test
    public void aRefreshAfterFailedLoadsLeavesOneErrorFooterAndASuccessfulOneNone() throws Exception {
        String first = title(backendData().getAsJsonObject("columns").getAsJsonObject("20").getAsJsonArray("sections"), 0);
        // Stopping the server before the screen opens makes its first load fail, which shows the
        // failure footer.
        backend.stop();
        FragmentContainerActivity activity = open(0);
        View root = activity.findViewById(R.id.fragment_container);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smart_refresh);
        runUntil(() -> texts(root).contains("加载失败，点击重试"));
        refresh.autoRefresh();
        runFor(1500);
        // A refresh that fails again must leave exactly one failure footer, not one more per
        // failed load.
        assertEquals(1, Collections.frequency(texts(root), "加载失败，点击重试"));

        // Restarting with the same data file lets the next refresh succeed; it must clear the
        // footer and show only the first page's two items.
        backend.restart(Path.of(BackendServer.DEFAULT_DATA));
        refresh.autoRefresh();
        runUntil(() -> texts(root).contains(first));
        assertFalse(texts(root).contains("加载失败，点击重试"));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_community)).getAdapter().getItemCount());
    }

    @Test
    public void theTeenListIsShownOnceAfterTheScreenIsRecreated() throws Exception {
        String first = title(backendData().getAsJsonObject("columns").getAsJsonObject("20").getAsJsonArray("sections"), 0);
        ActivityController<FragmentContainerActivity> controller =
                Robolectric.buildActivity(FragmentContainerActivity.class, new Intent().putExtra("type", 0)).setup();
        // Recreating after 50 ms happens while the first load may still be pending, and the list
        // must still appear only once.
        runFor(50);
        controller.recreate();
        View root = controller.get().findViewById(R.id.fragment_container);
        runUntil(() -> texts(root).contains(first));
        // Fragments are counted at every depth, so a teen list restored from saved state next to a
        // newly added one would count as two.
        assertEquals(1, teenLists(controller.get().getSupportFragmentManager()));
    }

    @Test
    public void backAsksForThePasswordAndAWrongOneKeepsTheScreen() {
        // The password is committed to preferences before the screen opens, so the gate compares
        // input against 1234.
        PreferenceHelper.ins().storeShareStringData("adolescent_password", "1234");
        PreferenceHelper.ins().commit();
        FragmentContainerActivity activity = open(0);
        // onKeyDown returning true means back was consumed and the password dialog shown instead
        // of leaving.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(android.R.id.edit);
        input.setText("0000");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runFor(50);
        // A wrong password keeps both the dialog and the screen.
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        input.setText("1234");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runFor(50);
        assertTrue(activity.isFinishing());
        // The right password finishes the screen and shows the leaving toast.
        assertEquals("退出青少年模式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackChecksDescriptionContactAndReasonInThatOrder() {
        FragmentContainerActivity activity = open(1);
        View commit = activity.findViewById(R.id.tv_commit);
        commit.performClick();
        // Each commit reports only the first missing field, in the order description, contact,
        // reason.
        assertEquals("请输入详细描述", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_fankui)).setText("播放卡顿");
        commit.performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_lianxi)).setText("12345");
        commit.performClick();
        assertEquals("请选择反馈原因", ShadowToast.getTextOfLatestToast());
        // A failed check does not close the form.
        assertFalse(activity.isFinishing());

        RecyclerView reasons = activity.findViewById(R.id.wl_feedback);
        // A reason is selected through the second item's ll_jump view, not the item itself.
        reasons.getChildAt(1).findViewById(R.id.ll_jump).performClick();
        commit.performClick();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    private static FragmentContainerActivity open(int type) {
        Intent intent = new Intent().putExtra("type", type);
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        runFor(50);
        return activity;
    }

    private static int teenLists(FragmentManager manager) {
        int n = 0;
        // Counts teen list fragments in this manager and, recursively, in every child manager.
        for (Fragment f : manager.getFragments()) n += (f instanceof AdolescentTVFragment ? 1 : 0) + teenLists(f.getChildFragmentManager());
        return n;
    }

    private static String title(JsonArray sections, int i) {
        // Reads the title of section i; an index past the end throws.
        return sections.get(i).getAsJsonObject().get("title").getAsString();
    }
}
