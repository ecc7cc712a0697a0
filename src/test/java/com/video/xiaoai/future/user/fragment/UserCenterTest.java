package com.video.xiaoai.future.user.fragment;

import static com.video.xiaoai.StartApp.openMain;
import static com.video.xiaoai.StartApp.runUntil;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.BackendRule;
import com.video.xiaoai.R;
import com.video.xiaoai.future.main.acitivity.MainActivity;
import com.video.xiaoai.utils.PreferenceHelper;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The full-mode mine tab: WeChat/QQ sign-in over the sign-in stand-in and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    @Rule
    public final BackendRule backend = new BackendRule(0);
    private MainActivity main;

    @Before
    public void start() throws Exception {
        PreferenceHelper.ins().storeIntShareData("applock", 0);
        PreferenceHelper.ins().commit();
        AppConfig.privacyAgreed = true;
        main = openMain(0);
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        runUntil(() -> main.findViewById(R.id.iv_qq) != null);
    }

    @After
    public void stop() {
        UMShareAPI.setIdentity(SHARE_MEDIA.QQ, null);
    }

    @Test
    public void qqSignInShowsTheNicknameTheServerKeeps() {
        UMShareAPI.setIdentity(SHARE_MEDIA.QQ, Map.of("uid", "qq-10001", "name", "QQ上的名字", "accessToken", "t1"));
        main.findViewById(R.id.iv_qq).performClick();
        TextView name = main.findViewById(R.id.user_name);
        runUntil(() -> "影迷小林".equals(name.getText().toString()));
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.usercenter_info).getVisibility());
    }

    @Test
    public void qitaoStripShowsThePictureTheServerGives() {
        ImageView qitao = main.findViewById(R.id.iv_qitao);
        runUntil(() -> qitao.getVisibility() == android.view.View.VISIBLE && qitao.getDrawable() != null);
    }

    @Test
    public void weChatSignInWithNoIdentityShowsTheFailure() {
        main.findViewById(R.id.iv_wx).performClick();
        runUntil(() -> "微信登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.usercenter_info_no_login).getVisibility());
    }
}
