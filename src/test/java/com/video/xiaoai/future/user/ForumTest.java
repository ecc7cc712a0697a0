/*
 * Tests the 求片 community: ForumActivity lists everyone's requests in ForumListFragment, and
 * tv_mine switches to the user's own requests in ForumhistoryListFragment. Pages hold 10 posts and
 * are loaded by calling onLoadMore directly. The adapter counts a load-more footer, so the number
 * of posts is getItemCount() minus 1. A page with fewer than 10 posts ends paging, and the footer
 * then shows 没有更多了.
 */
package com.video.xiaoai.future.user;

import static com.video.xiaoai.StartApp.find;
import static com.video.xiaoai.StartApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.library.http.StringCallback;
import com.video.xiaoai.BackendRule;
import com.video.xiaoai.R;
import com.video.xiaoai.future.user.activity.ForumActivity;
import com.video.xiaoai.future.user.activity.ForumEarnestlyActivity;
import com.video.xiaoai.future.user.fragment.ForumListFragment;
import com.video.xiaoai.future.user.fragment.ForumhistoryListFragment;
import com.video.xiaoai.server.api.API_SeekVideo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 求片 community against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    /**
     * The backend runs for each test and starts from its data file, so posts from one test do not
     * carry over to the next.
     */
    @Rule
    public final BackendRule backend = new BackendRule(0);

    /**
     * A layout 20000 pixels tall binds every row, so any position has a view holder; the test also
     * calls this just to lay the list out before find.
     */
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
        // The first page is exactly the page size of 10.
        assertEquals(10, firstPage);
        assertEquals("求历史正剧", title(list, 0));

        tab.onLoadMore(null);
        runUntil(() -> list.getAdapter().getItemCount() - 1 > firstPage);
        // getItemCount() minus 2 is the last post, because the footer takes the final position.
        assertEquals("求一部关于海边小镇的电影", title(list, list.getAdapter().getItemCount() - 2));

        // The ask button starts ForumEarnestlyActivity, and the test builds it from that intent to
        // submit a new post.
        forum.findViewById(R.id.tv_ask).performClick();
        Intent ask = shadowOf(forum).getNextStartedActivity();
        ForumEarnestlyActivity post = Robolectric.buildActivity(ForumEarnestlyActivity.class, ask).setup().get();
        ((EditText) post.findViewById(R.id.et_title)).setText("求一部新上映的纪录片");
        post.findViewById(R.id.tv_commit).performClick();
        runUntil(post::isFinishing);
        // After the post screen finishes, the list refreshes and the newest post must come first.
        runUntil(() -> list.getAdapter().getItemCount() > 1 && title(list, 0).equals("求一部新上映的纪录片"));
    }

    private static RecyclerView loadedList(ForumActivity forum) {
        RecyclerView list = forum.getSupportFragmentManager().findFragmentById(R.id.fl_forum).getView().findViewById(R.id.rv_community);
        runUntil(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    @Test
    public void aShortSecondPageIsTheLast() {
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class).setup().get();
        RecyclerView list = loadedList(forum);
        ((ForumListFragment) forum.getSupportFragmentManager().findFragmentById(R.id.fl_forum)).onLoadMore(null);
        // More than 10 posts means the second page arrived; it is shorter than 10, so the footer
        // must change to the end text.
        runUntil(() -> list.getAdapter().getItemCount() - 1 > 10);
        title(list, 0);
        assertNotNull(find(list, "没有更多了"));
    }

    @Test
    public void scrollingWhileAPullRefreshIsPendingKeepsTheList() {
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class).setup().get();
        RecyclerView list = loadedList(forum);
        // An exact 300-pixel height gives the list room to scroll, so the scroll below really
        // moves while the refresh is still pending.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        ((ForumListFragment) forum.getSupportFragmentManager().findFragmentById(R.id.fl_forum)).onRefreshBegin(null);
        list.scrollBy(0, 3000);
        // After the refresh the list holds the first page again, 10 posts, with the same first
        // title.
        runUntil(() -> list.getAdapter().getItemCount() - 1 == 10);
        assertEquals("求历史正剧", title(list, 0));
    }

    @Test
    public void ownRecordsEndAfterAShortSecondPage() {
        // The counter is kept in an array so the anonymous callback can change it.
        int[] stored = {0};
        // 13 posts make one full page of 10 and a short second page of 3.
        for (int i = 0; i < 13; i++) {
            API_SeekVideo.ins().addAsk("", "求第" + i + "部", "", new StringCallback() {
                @Override
                public boolean onStringResponse(String body, int code, String msg, int requestCode, boolean isCache) {
                    stored[0]++;
                    return false;
                }
            });
        }
        runUntil(() -> stored[0] == 13);
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class).setup().get();
        // tv_mine swaps the fragment in fl_forum for the user's own requests.
        forum.findViewById(R.id.tv_mine).performClick();
        RecyclerView list = loadedList(forum);
        assertEquals(10, list.getAdapter().getItemCount() - 1);
        ((ForumhistoryListFragment) forum.getSupportFragmentManager().findFragmentById(R.id.fl_forum)).onLoadMore(null);
        // 13 posts means both pages are in, and the short second page has ended paging.
        runUntil(() -> list.getAdapter().getItemCount() - 1 == 13);
        title(list, 0);
        assertNotNull(find(list, "没有更多了"));
    }
}
