package com.video.xiaoai.future.rankalbum.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.video.xiaoai.R;

/**
 * An album in its new page form (a shell: its start).
 */
public class AllBumNewActivity extends AppCompatActivity {

    public static void startActivity(Activity activity, String id, String column) {
        Intent intent = new Intent(activity, AllBumNewActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("column", column);
        intent.putExtra("title", id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen_aaa);
        ((TextView) findViewById(R.id.tv_screen_title)).setText(getIntent().getStringExtra("title"));
    }
}
