/*
 * Shows the current nickname and signs out on click: it saves a null user, sends event 4097 so
 * listeners refresh, and closes the page.
 */
package com.video.xiaoai.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ls.library.event.core.EventCenter;
import com.video.xiaoai.R;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.logic.UserManager;

/**
 * The signed-in user's page: the nickname, and signing out (the user centre refreshes on 4097).
 */
public class UserSettingActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserSettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setting_aaa;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_nickname)).setText(UserManager.ins().getNickname());
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    /**
     * Only tv_logout has this listener, so any click here means sign out; the null user is saved
     * before 4097 is sent, so listeners run after the save.
     */
    @Override
    public void onClick(View v) {
        UserManager.ins().saveUserInfo(null);
        EventCenter.getInstance().sendMessage(4097, 0, 0, null);
        finish();
    }
}
