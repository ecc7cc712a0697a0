package com.video.xiaoai.future.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.video.xiaoai.R;

/**
 * The download list (a shell: its start).
 */
public class DownloadTestActivity extends AppCompatActivity {

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, DownloadTestActivity.class);
        intent.putExtra("title", "我的下载");
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen_aaa);
        ((TextView) findViewById(R.id.tv_screen_title)).setText(getIntent().getStringExtra("title"));
    }
}
