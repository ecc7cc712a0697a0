/*
 * Hosts the forum's list fragment in fl_forum and swaps it on each tab tap. A status tab shows
 * ForumListFragment for the status written on the tapped view, and the mine tab shows
 * ForumhistoryListFragment. The sort is one static label, FORUM_SORT. Each tap on the sort view
 * moves it to the next label and broadcasts message 10351. The ask button opens
 * ForumEarnestlyActivity to post a request.
 */
package com.video.xiaoai.future.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ls.library.event.core.EventCenter;
import com.video.xiaoai.R;
import com.video.xiaoai.future.user.fragment.ForumListFragment;
import com.video.xiaoai.future.user.fragment.ForumhistoryListFragment;
import com.video.xiaoai.utils.BaseActivity;

/**
 * The 求片 community: a tab of ForumListFragment per status, the sort shared by every tab, the
 * user's own records (ForumhistoryListFragment) and the way to post a request.
 */
public class ForumActivity extends BaseActivity {
    /**
     * The order of this array is the order the sort button cycles through.
     */
    private static final String[] SORTS = {"默认排序", "最新发布", "最多评论", "最新评论"};
    /** The sort label every tab's request reads. */
    public static String FORUM_SORT = SORTS[0];
    /** The page has no scrolling header, so a tab's list may always be pulled to refresh. */
    public static boolean isScollTop = true;

    /**
     * Shows the current FORUM_SORT and is the view that cycles it.
     */
    private TextView sortView;

    public static void statrt(Activity activity) {
        activity.startActivity(new Intent(activity, ForumActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_aaa;
    }

    @Override
    public void initView() {
        // The static sort outlives this activity, so it is reset here. Every visit then starts at
        // 默认排序, not at the last choice.
        FORUM_SORT = SORTS[0];
        sortView = findViewById(R.id.tv_sort);
        sortView.setText(FORUM_SORT);
        // All six views share this activity's onClick. Views not named in the first branches fall
        // through to the tab switch, so each of them must be a TextView whose text is a status.
        for (int id : new int[]{R.id.tv_sort, R.id.tv_all, R.id.tv_seeking, R.id.tv_solved, R.id.tv_ask, R.id.tv_mine}) {
            findViewById(id).setOnClickListener(this);
        }
        // The first tab shown is the one for the status 全部.
        showTab("全部");
    }

    private void showTab(String status) {
        // commitNow swaps the fragment at once. The new tab is in place before the next click can
        // be handled.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_forum, ForumListFragment.newInstance(status)).commitNow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sort) {
            // Finds the current label and moves to the next, wrapping with modulo. 最新评论 is index
            // 3, (3+1)%4 = 0 gives 默认排序. A label not in SORTS is left unchanged.
            for (int i = 0; i < SORTS.length; i++) {
                if (SORTS[i].equals(FORUM_SORT)) {
                    FORUM_SORT = SORTS[(i + 1) % SORTS.length];
                    break;
                }
            }
            sortView.setText(FORUM_SORT);
            // Sent only after FORUM_SORT has been updated, so anything handling message 10351
            // reads the new sort.
            EventCenter.getInstance().sendMessage(10351, 0, 0, null);
        } else if (id == R.id.tv_ask) {
            ForumEarnestlyActivity.statrt(this);
        } else if (id == R.id.tv_mine) {
            // The user's own records always start from the status 全部, whatever tab was shown
            // before.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_forum, ForumhistoryListFragment.newInstance("全部")).commitNow();
        } else {
            // The status passed on is the tapped view's visible text, e.g. 求片中. Changing a tab's
            // label text therefore changes the status the list is built with.
            showTab(((TextView) v).getText().toString());
        }
    }
}
