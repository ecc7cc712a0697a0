/*
 * Collects a title and an optional description and posts them as a movie request through
 * API_SeekVideo. When the post succeeds it shows a toast, sends message 10349 and closes. On
 * failure it shows a toast and stays open, so the text is kept for another try.
 */
package com.video.xiaoai.future.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ls.library.event.core.EventCenter;
import com.ls.library.http.StringCallback;
import com.video.xiaoai.R;
import com.video.xiaoai.server.api.API_SeekVideo;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.ToastUtil;

/**
 * Posts a movie request (求片); once the server has stored it the forum lists reload (event 10349).
 */
public class ForumEarnestlyActivity extends BaseActivity {
    /**
     * Both fields are read in onClick. The title is required and the content is optional.
     */
    private EditText titleView, contentView;

    public static void statrt(Activity activity) {
        activity.startActivity(new Intent(activity, ForumEarnestlyActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_earnestly_aaa;
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.et_title);
        contentView = findViewById(R.id.et_content);
        // The commit view is the only one with this listener, so every click in onClick means
        // commit.
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The title is trimmed and must not be empty, so spaces alone count as empty. The content
        // is sent as typed, untrimmed and possibly empty.
        String title = titleView.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showCenterToast("请输入片名");
            return;
        }
        // Each tap sends a request of its own. Nothing stops a second tap while the first is still
        // pending.
        API_SeekVideo.ins().addAsk("ForumEarnestlyActivity", title, contentView.getText().toString(), new StringCallback() {
            @Override
            public boolean onStringResponse(String data, int code, String msg, int tag, boolean fromCache) {
                if (code == 200) {
                    ToastUtil.showCenterToast("求片已发布");
                    // The message goes out before finish(), so receivers of 10349 hear of the new
                    // request while this page is still closing.
                    EventCenter.getInstance().sendMessage(10349, 0, 0, null);
                    finish();
                } else {
                    // Any code other than 200 counts as failure, and the page stays open with its
                    // input.
                    ToastUtil.showCenterToast("发布失败");
                }
                return false;
            }
        });
    }
}
