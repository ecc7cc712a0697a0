/*
 * Defines a bare activity that shows the feedback layout, plus a static helper that opens it from
 * any context.
 */
package com.video.xiaoai.utils.majia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.video.xiaoai.R;
import com.video.xiaoai.utils.BaseActivity;

public class FeedBackActivity extends BaseActivity {

    /**
     * Builds an explicit intent with no extras, so the screen needs no arguments.
     */
    public static void startView(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_backnew_aaa);
    }

}
