package com.video.xiaoai.future.main.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ls.library.util.HostConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.xiaoai.R;
import com.video.xiaoai.server.net.ServerAddressManager;
import com.video.xiaoai.utils.PreferenceHelper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Teen mode (type 0: the list and leaving by password) and the teen feedback form (type 1). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class AdolescentModeTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0, 0, Path.of(BackendServer.DEFAULT_DATA));
        System.setProperty(ServerAddressManager.SETTING, server.baseAddress());
        ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = HostConfig.baseAddress = server.baseAddress();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void teenListShowsTheFirstPageAndLoadMoreBringsTheSecond() throws Exception {
        JsonArray sections = JsonParser.parseString(Files.readString(Path.of(BackendServer.DEFAULT_DATA))).getAsJsonObject()
                .getAsJsonObject("columns").getAsJsonObject("20").getAsJsonArray("sections");
        String first = title(sections, 0), second = title(sections, 1), third = title(sections, 2);
        FragmentContainerActivity activity = open(0);
        View root = activity.findViewById(R.id.fragment_container);
        await(() -> texts(root).contains(first));
        assertTrue(texts(root).contains(second));
        assertFalse(texts(root).contains(third));

        idle(3000);
        ((SmartRefreshLayout) activity.findViewById(R.id.smart_refresh)).autoLoadMore();
        await(() -> texts(root).contains(third));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_community)).getAdapter().getItemCount());
    }

    @Test
    public void backAsksForThePasswordAndAWrongOneKeepsTheScreen() {
        PreferenceHelper.ins().storeShareStringData("adolescent_password", "1234");
        PreferenceHelper.ins().commit();
        FragmentContainerActivity activity = open(0);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(android.R.id.edit);
        input.setText("0000");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        input.setText("1234");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertTrue(activity.isFinishing());
        assertEquals("退出青少年模式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackChecksDescriptionContactAndReasonInThatOrder() {
        FragmentContainerActivity activity = open(1);
        View commit = activity.findViewById(R.id.tv_commit);
        commit.performClick();
        assertEquals("请输入详细描述", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_fankui)).setText("播放卡顿");
        commit.performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_lianxi)).setText("12345");
        commit.performClick();
        assertEquals("请选择反馈原因", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        RecyclerView reasons = activity.findViewById(R.id.wl_feedback);
        reasons.getChildAt(1).findViewById(R.id.ll_jump).performClick();
        commit.performClick();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    private static FragmentContainerActivity open(int type) {
        Intent intent = new Intent().putExtra("type", type);
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        idle(50);
        return activity;
    }

    private static String title(JsonArray sections, int i) {
        return sections.get(i).getAsJsonObject().get("title").getAsString();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(50);
            Thread.sleep(10);
        }
        idle(50);
    }
}
