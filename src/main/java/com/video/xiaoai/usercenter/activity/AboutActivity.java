/*
 * Shows the app label and version: start launches the page, initView fills the two text views from
 * the package manager, and the back button closes it.
 */
package com.video.xiaoai.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.ls.library.base.BaseActivity;
import com.video.xiaoai.R;

/**
 * About page: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        findViewById(R.id.ib_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_app_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        // Starts empty, so a failed lookup still shows the prefix with no number after it; only a
        // null versionName clears the text.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ((TextView) findViewById(R.id.tv_version)).setText(version == null ? "" : "版本 " + version);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered, and the id check keeps any other click from closing
        // the page.
        if (v.getId() == R.id.ib_back) finish();
    }
}
