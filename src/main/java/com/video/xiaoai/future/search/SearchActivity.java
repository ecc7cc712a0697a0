package com.video.xiaoai.future.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.video.xiaoai.R;

/**
 * Search, opened with the hint of the search box (a shell: its start).
 */
public class SearchActivity extends AppCompatActivity {

    public static void statrt(Context context, String hint) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("hint", hint);
        intent.putExtra("title", hint);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen_aaa);
        ((TextView) findViewById(R.id.tv_screen_title)).setText(getIntent().getStringExtra("title"));
    }
}
