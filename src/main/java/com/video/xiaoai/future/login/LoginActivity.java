/*
 * Runs the social SDK sign-in for the chosen platform, then trades its unionid and token for the
 * app's user through the server. On success the user and login type are stored before event 4097
 * goes out and the alias is set, and the page finishes with RESULT_OK. Any failure only shows a
 * toast and leaves the page open.
 */
package com.video.xiaoai.future.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ls.library.event.core.EventCenter;
import com.ls.library.http.JsonCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.xiaoai.GameVideoApplication;
import com.video.xiaoai.R;
import com.video.xiaoai.server.api.API_User;
import com.video.xiaoai.server.entry.User;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.ToastUtil;
import com.video.xiaoai.utils.logic.UserManager;
import com.video.xiaoai.utils.umeng.LoginCallBack;
import com.video.xiaoai.utils.umeng.UMLoginUtil;

import org.json.JSONObject;

/**
 * Sign-in with WeChat or QQ: the platform's identity goes to the server's third-party login, the
 * user it answers is stored (event 4097 tells the pages) and the page ends with RESULT_OK for the
 * request code it was started with.
 */
public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";

    /**
     * Only this form gives the caller onActivityResult with the request code; start(Context)
     * returns no result.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_aaa;
    }

    @Override
    public void initView() {
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.tv_login_wechat).setOnClickListener(this);
        findViewById(R.id.tv_login_qq).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        } else if (v.getId() == R.id.tv_login_wechat) {
            // loginType is the number stored locally, while type is the string sent to the server.
            login(SHARE_MEDIA.WEIXIN, 3, "wechat");
        } else if (v.getId() == R.id.tv_login_qq) {
            login(SHARE_MEDIA.QQ, 2, "qq");
        }
    }

    private void login(SHARE_MEDIA platform, int loginType, String type) {
        new UMLoginUtil(this).login(platform, new LoginCallBack() {
            @Override
            public void onFailed(String message) {
                ToastUtil.showToast("登录失败");
            }

            @Override
            public void onSuccess(String unionid, String nickName, String headUrl, String sex, String token) {
                // The server call starts only after the platform sign-in succeeds, so both steps
                // must pass to log in.
                API_User.ins().thirdLogin(TAG, unionid, token, type, new JsonCallback() {
                    @Override
                    public boolean onJsonResponse(JSONObject response, int statusCode, String error_msg, int tag, boolean isNetworkValitable) {
                        // A null response counts as failure and keeps the page open for another
                        // try.
                        if (response == null) {
                            ToastUtil.showToast("登录失败");
                            return false;
                        }
                        // The user is saved first because listeners of 4097 and addAlias, which
                        // checks isLogin, read the stored state.
                        UserManager.ins().saveUserInfo(User.formatUser(response.toString()));
                        UserManager.ins().saveLoginType(loginType);
                        EventCenter.getInstance().sendMessage(4097, 0, 0, null);
                        GameVideoApplication.addAlias();
                        // setResult must come before finish for RESULT_OK to reach the caller.
                        setResult(RESULT_OK);
                        finish();
                        return false;
                    }
                });
            }
        });
    }
}
