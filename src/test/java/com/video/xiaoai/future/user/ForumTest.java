package com.video.xiaoai.future.user;

import static com.video.xiaoai.StartApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.xiaoai.BackendRule;
import com.video.xiaoai.R;
import com.video.xiaoai.future.user.activity.ForumActivity;
import com.video.xiaoai.future.user.activity.ForumEarnestlyActivity;
import com.video.xiaoai.future.user.fragment.ForumListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 求片 community against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    @Rule
    public final BackendRule backend = new BackendRule(0);

    private static String title(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void listPagesByCursorAndANewPostShowsFirst() {
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class).setup().get();
        ForumListFragment tab = (ForumListFragment) forum.getSupportFragmentManager().findFragmentById(R.id.fl_forum);
        RecyclerView list = tab.getView().findViewById(R.id.rv_community);
        runUntil(() -> list.getAdapter().getItemCount() > 1);
        int firstPage = list.getAdapter().getItemCount() - 1; // less the load-more footer
        assertEquals(10, firstPage);
        assertEquals("求历史正剧", title(list, 0));

        tab.onLoadMore(null);
        runUntil(() -> list.getAdapter().getItemCount() - 1 > firstPage);
        assertEquals("求一部关于海边小镇的电影", title(list, list.getAdapter().getItemCount() - 2));

        forum.findViewById(R.id.tv_ask).performClick();
        Intent ask = shadowOf(forum).getNextStartedActivity();
        ForumEarnestlyActivity post = Robolectric.buildActivity(ForumEarnestlyActivity.class, ask).setup().get();
        ((EditText) post.findViewById(R.id.et_title)).setText("求一部新上映的纪录片");
        post.findViewById(R.id.tv_commit).performClick();
        runUntil(post::isFinishing);
        runUntil(() -> title(list, 0).equals("求一部新上映的纪录片"));
    }
}
