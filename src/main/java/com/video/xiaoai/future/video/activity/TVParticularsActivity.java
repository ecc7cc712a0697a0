package com.video.xiaoai.future.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.video.xiaoai.R;

/**
 * The video detail of an id (a shell: its start and its recommendation click type).
 */
public class TVParticularsActivity extends AppCompatActivity {

    public static void instens(Context context, String id) {
        Intent intent = new Intent(context, TVParticularsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", id);
        context.startActivity(intent);
    }

    public interface OnRecommendClickListener {
        void onItemClick(int position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen_aaa);
        ((TextView) findViewById(R.id.tv_screen_title)).setText(getIntent().getStringExtra("title"));
    }
}
