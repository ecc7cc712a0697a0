package com.video.xiaoai.future.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.library.util.HostConfig;
import com.video.xiaoai.R;
import com.video.xiaoai.future.user.activity.ForumActivity;
import com.video.xiaoai.future.user.activity.ForumEarnestlyActivity;
import com.video.xiaoai.future.user.fragment.ForumListFragment;
import com.video.xiaoai.server.net.ServerAddressManager;

import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The 求片 community against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0, 0, Path.of(BackendServer.DEFAULT_DATA));
        System.setProperty(ServerAddressManager.SETTING, server.baseAddress());
        ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = HostConfig.baseAddress = server.baseAddress();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the main looper (100 ms of its clock each turn) until done, for at most 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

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
        await(() -> list.getAdapter().getItemCount() > 1);
        int firstPage = list.getAdapter().getItemCount() - 1; // less the load-more footer
        assertEquals(10, firstPage);
        assertEquals("求历史正剧", title(list, 0));

        tab.onLoadMore(null);
        await(() -> list.getAdapter().getItemCount() - 1 > firstPage);
        assertEquals("求一部关于海边小镇的电影", title(list, list.getAdapter().getItemCount() - 2));

        forum.findViewById(R.id.tv_ask).performClick();
        Intent ask = shadowOf(forum).getNextStartedActivity();
        ForumEarnestlyActivity post = Robolectric.buildActivity(ForumEarnestlyActivity.class, ask).setup().get();
        ((EditText) post.findViewById(R.id.et_title)).setText("求一部新上映的纪录片");
        post.findViewById(R.id.tv_commit).performClick();
        await(post::isFinishing);
        await(() -> title(list, 0).equals("求一部新上映的纪录片"));
    }
}
