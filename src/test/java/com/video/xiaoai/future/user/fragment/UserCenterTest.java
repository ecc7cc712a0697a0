/*
 * Tests the full-mode mine tab. @Before stores applock 0, marks privacy as agreed, opens
 * MainActivity and switches to the mine tab. QQ sign-in gets its identity from
 * UMShareAPI.setIdentity, which the tests set and @After clears. signIn waits until the signed-in
 * panel shows, and tapRow lays out the menu rows, taps one and gives back the class of the
 * activity it started. The backend decides the nickname, the records and the iv_qitao picture.
 */
package com.video.xiaoai.future.user.fragment;

import static com.video.xiaoai.StartApp.openMain;
import static com.video.xiaoai.StartApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.BackendRule;
import com.video.xiaoai.R;
import com.video.xiaoai.StartApp;
import com.video.xiaoai.doustore.activity.DouStoreHomActivity;
import com.video.xiaoai.future.main.acitivity.DiscoverActivity;
import com.video.xiaoai.future.main.acitivity.MainActivity;
import com.video.xiaoai.future.user.activity.DownloadTestActivity;
import com.video.xiaoai.future.user.activity.ForumActivity;
import com.video.xiaoai.future.user.activity.ForumEarnestlyActivity;
import com.video.xiaoai.future.user.activity.GameWallWebActivity;
import com.video.xiaoai.future.user.activity.HistoryActivity;
import com.video.xiaoai.future.user.activity.SignInWebActivity;
import com.video.xiaoai.usercenter.activity.AboutActivity;
import com.video.xiaoai.utils.PreferenceHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The full-mode mine tab: WeChat/QQ sign-in over the sign-in stand-in and the backend replacement, its rows. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    @Rule
    public final BackendRule backend = new BackendRule(0);
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // applock 0 is stored and committed before MainActivity opens, so the mine tab is child 1
        // of a two-tab bar.
        PreferenceHelper.ins().storeIntShareData("applock", 0);
        PreferenceHelper.ins().commit();
        AppConfig.privacyAgreed = true;
        main = openMain(0);
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        // The mine fragment's views appear after a transaction, so the test waits for iv_qq before
        // any test clicks it.
        runUntil(() -> main.findViewById(R.id.iv_qq) != null);
    }

    @After
    public void stop() {
        // Clearing the QQ identity makes a test that never signs in meet no identity, whatever ran
        // before it.
        UMShareAPI.setIdentity(SHARE_MEDIA.QQ, null);
    }

    private void signIn(String unionid) {
        // The uid is the id the server knows the user by; the name deliberately differs from the
        // server's nickname.
        UMShareAPI.setIdentity(SHARE_MEDIA.QQ, Map.of("uid", unionid, "name", "QQ上的名字", "accessToken", "t1"));
        main.findViewById(R.id.iv_qq).performClick();
        // usercenter_info turning visible marks a finished sign-in.
        runUntil(() -> main.findViewById(R.id.usercenter_info).getVisibility() == View.VISIBLE);
    }

    /** Taps the menu row of the label (积分墙 shows only its picture) and answers the activity it started. */
    private Class<?> tapRow(String label) throws ClassNotFoundException {
        RecyclerView rows = main.findViewById(R.id.user_itims);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        // The label's grandparent is the whole row, so the tap is not limited to the label.
        View row = (View) StartApp.find(rows, label).getParent().getParent();
        // For a row whose ll_root is hidden, such as 积分墙, the click goes to img_game.
        row.findViewById(row.findViewById(R.id.ll_root).getVisibility() == View.VISIBLE ? R.id.ll_root : R.id.img_game).performClick();
        return Class.forName(shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qqSignInShowsTheNicknameTheServerKeeps() {
        signIn("qq-10001");
        // The name shown is the server's nickname for qq-10001, not the name QQ sent.
        assertEquals("影迷小林", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void qqSignInFailureShowsItAndLeavesNoDialog() {
        main.findViewById(R.id.iv_qq).performClick();
        // No identity is set, so QQ sign-in fails and shows this toast.
        runUntil(() -> "QQ登录失败".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must have been dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        signIn("qq-10001");
        // A LinkedHashMap keeps the tap order; several labels share HistoryActivity, so each check
        // is against that row's own class.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("签到", SignInWebActivity.class);
        screens.put("观看历史", HistoryActivity.class);
        screens.put("我的下载", DownloadTestActivity.class);
        screens.put("我的收藏", HistoryActivity.class);
        screens.put("我的追更", HistoryActivity.class);
        screens.put("求片社区", ForumActivity.class);
        screens.put("发现", DiscoverActivity.class);
        screens.put("抖音好物", DouStoreHomActivity.class);
        screens.put("积分墙", GameWallWebActivity.class);
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            assertEquals(screen.getKey(), screen.getValue(), tapRow(screen.getKey()));
        }
    }

    @Test
    public void aNewUsersRecordsShowTheEmptyViewThenTheirRequests() throws Exception {
        // A new user id has no records on the server, so the own-records view starts empty.
        signIn("qq-new-user");
        tapRow("求片社区");
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        forum.findViewById(R.id.tv_mine).performClick();
        // rl_go_forum is the empty view shown when the user has no requests.
        runUntil(() -> forum.findViewById(R.id.rl_go_forum).getVisibility() == View.VISIBLE);
        for (String title : new String[]{"求一部默片", "求一部公路片"}) {
            forum.findViewById(R.id.tv_ask).performClick();
            Activity post = Robolectric.buildActivity(ForumEarnestlyActivity.class, shadowOf(forum).getNextStartedActivity()).setup().get();
            ((EditText) post.findViewById(R.id.et_title)).setText(title);
            post.findViewById(R.id.tv_commit).performClick();
            runUntil(post::isFinishing);
        }
        // Reopening tv_mine reloads the user's own records after the two posts.
        forum.findViewById(R.id.tv_mine).performClick();
        RecyclerView list = forum.findViewById(R.id.rv_community);
        runUntil(() -> list.getAdapter().getItemCount() > 1);
        assertEquals(2, list.getAdapter().getItemCount() - 1); // less the load-more footer
        // Once records exist, the empty view is hidden.
        assertEquals(View.GONE, forum.findViewById(R.id.rl_go_forum).getVisibility());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        Class<?> about = tapRow("关于我们");
        assertEquals(AboutActivity.class, about);
        // AboutActivity is built on its own, and its version text is checked against a fixed
        // string.
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本 1.0", ((TextView) page.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void qitaoStripShowsThePictureTheServerGives() {
        ImageView qitao = main.findViewById(R.id.iv_qitao);
        // The picture is loaded from what the server gives, so the test waits until the view is
        // visible and has a drawable.
        runUntil(() -> qitao.getVisibility() == android.view.View.VISIBLE && qitao.getDrawable() != null);
    }

    @Test
    public void weChatSignInWithNoIdentityShowsTheFailure() {
        // No WeChat identity is set anywhere, so sign-in fails and the not-signed-in panel stays
        // visible.
        main.findViewById(R.id.iv_wx).performClick();
        runUntil(() -> "微信登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.usercenter_info_no_login).getVisibility());
    }
}
