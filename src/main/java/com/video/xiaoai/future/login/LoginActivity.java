package com.video.xiaoai.future.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.video.xiaoai.R;

/**
 * Sign-in, started for a result (a shell: its start).
 */
public class LoginActivity extends AppCompatActivity {

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("title", "登录");
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen_aaa);
        ((TextView) findViewById(R.id.tv_screen_title)).setText(getIntent().getStringExtra("title"));
    }
}
