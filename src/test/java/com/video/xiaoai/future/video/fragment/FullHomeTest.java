/*
 * End-to-end tests of the full-mode home screen against the backend that BackendRule runs for each
 * test. The data field holds the same JSON the expected tab names, section titles and video titles
 * are read from. openHome hosts a fresh VideoFragment and waits for the tab pager's adapter.
 * shownColumn then takes the current page as a TVFragment and waits until it shows "猜你喜欢". Because
 * answers arrive later, the tests wait with runUntil for a condition or with runFor for a span
 * before asserting. The column and video helpers look items up by id in the data.
 */
package com.video.xiaoai.future.video.fragment;

import static com.video.xiaoai.StartApp.backendData;
import static com.video.xiaoai.StartApp.find;
import static com.video.xiaoai.StartApp.runFor;
import static com.video.xiaoai.StartApp.runUntil;
import static com.video.xiaoai.StartApp.texts;
import static com.video.xiaoai.StartApp.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ls.library.event.core.EventCenter;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.xiaoai.BackendRule;
import com.video.xiaoai.R;
import com.video.xiaoai.future.main.acitivity.FragmentContainerActivity;
import com.video.xiaoai.future.rankalbum.activity.AlbumDetailActivity;
import com.video.xiaoai.future.rankalbum.fragment.RankListFragment;
import com.video.xiaoai.future.video.activity.TVLiveActivity;
import com.video.xiaoai.future.video.activity.TVParticularsActivity;
import com.video.xiaoai.future.video.adapter.VideoBothAdapter;
import com.video.xiaoai.utils.BaseActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

/** The full-mode home against the backend replacement: tabs, a column page, sort, load-more, banners. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class FullHomeTest {
    /**
     * Some tests call stop and restart on this rule mid-test, to simulate an outage or to serve
     * edited data.
     */
    @Rule
    public final BackendRule backend = new BackendRule(0);
    /**
     * Read afresh before each test. One test edits it in memory and serves a copy, so the edit
     * does not carry into the next test.
     */
    private JsonObject data;

    @Before
    public void start() throws Exception {
        data = backendData();
    }

    @Test
    public void homeShowsTheServerTabsAndTheFirstColumnPage() {
        VideoFragment home = openHome();
        List<String> tabs = new ArrayList<>();
        for (JsonElement tab : data.getAsJsonArray("tabs")) tabs.add(tab.getAsJsonObject().get("name").getAsString());
        // The indicator's titles must equal the names in the "tabs" array, in the same order.
        assertEquals(tabs, tabTitles(home));

        // Column "1" is shown first. Its first section page carries sections 0 and 1, so section
        // 2's title must not be visible yet, while section 0's first video title must be.
        TVFragment column = shownColumn(home);
        JsonArray sections = column("1").getAsJsonArray("sections");
        List<String> shown = texts(column.getView());
        assertTrue(shown.contains("猜你喜欢"));
        assertTrue(shown.contains(sections.get(0).getAsJsonObject().get("title").getAsString()));
        assertTrue(shown.contains(sections.get(1).getAsJsonObject().get("title").getAsString()));
        assertTrue(!shown.contains(sections.get(2).getAsJsonObject().get("title").getAsString()));
        assertTrue(shown.contains(video(sections.get(0).getAsJsonObject().getAsJsonArray("videos").get(0).getAsString())));
    }

    @Test
    public void sortedTabsAreShownAfterTheDialogClosesAndOnTheNextStart() {
        VideoFragment home = openHome();
        home.getView().findViewById(R.id.ll_paixu).performClick();
        ShadowDialog.getLatestDialog();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gv_paixu);
        // populateItems makes the shadow GridView create its child views, so getChildAt returns
        // items that can be clicked.
        shadowOf(grid).populateItems();
        // Picks the item at index 3, then the one at index 2. After tv_paixu_done the tabs are
        // expected to begin "精选", "电视剧", "专题", "电影".
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_paixu_done).performClick();
        runUntil(() -> tabTitles(home).subList(0, 4).equals(List.of("精选", "电视剧", "专题", "电影")));

        // A second home built from scratch must show the same order, so the new order is stored
        // rather than kept in the first fragment.
        VideoFragment next = openHome();
        assertEquals(List.of("精选", "电视剧", "专题", "电影"), tabTitles(next).subList(0, 4));
    }

    @Test
    public void aTabPickedAfterTheSortDialogIsSelectedOnce() {
        VideoFragment home = openHome();
        home.getView().findViewById(R.id.ll_paixu).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gv_paixu);
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_paixu_done).performClick();
        runUntil(() -> tabTitles(home).get(2).equals("专题"));
        // Clears the logs from startup and sorting so that only the tab tap is counted.
        ShadowLog.clear();
        find(home.getView().findViewById(R.id.magic_indicator), "电视剧").performClick();
        // Exactly one line under the tag "精选1" means the tapped tab was selected once, not twice.
        assertEquals(1, ShadowLog.getLogsForTag("精选1").size());
    }

    @Test
    public void aRefreshedColumnShowsEachNewsItemOnceAndLogsAnAdBannerOnce() throws Exception {
        // Sets is_ad_item "3" on the second banner of column "1". The edited data is written to a
        // temp file under target, the backend is restarted on it, and the file is deleted once the
        // restart has returned.
        column("1").getAsJsonArray("banner_list").get(1).getAsJsonObject().addProperty("is_ad_item", "3");
        Path file = Files.createTempFile(Path.of("target"), "backend-data", ".json");
        Files.writeString(file, data.toString());
        backend.stop();
        backend.restart(file);
        Files.delete(file);
        TVFragment column = shownColumn(openHome());
        ViewPager pager = column.getView().findViewById(R.id.vp_title);
        runUntil(() -> pager.getAdapter() != null);
        // Keeps the first banner adapter so the next wait ends only when the refresh has installed
        // a new one.
        Object before = pager.getAdapter();
        ((SmartRefreshLayout) column.getView().findViewById(R.id.smart_refresh)).autoRefresh();
        runUntil(() -> pager.getAdapter() != before);
        // After the refresh the news flipper must hold one child, not the old item plus the new
        // one.
        assertEquals(1, ((ViewGroup) column.getView().findViewById(R.id.vf_news)).getChildCount());

        ShadowLog.clear();
        // Paging to banner 1, the ad item, must log one line under "devuser".
        pager.setCurrentItem(1);
        assertEquals(1, ShadowLog.getLogsForTag("devuser").size());
    }

    @Test
    public void aRefreshAfterAFailedOneLeavesNoErrorFooter() throws Exception {
        TVFragment column = shownColumn(openHome());
        SmartRefreshLayout refresh = column.getView().findViewById(R.id.smart_refresh);
        RecyclerView list = column.getView().findViewById(R.id.rv_community);
        int rows = list.getAdapter().getItemCount();
        // With the server stopped the refresh fails. The list must gain exactly one row, counted
        // against rows.
        backend.stop();
        refresh.autoRefresh();
        runUntil(() -> list.getAdapter().getItemCount() == rows + 1);

        backend.restart(Path.of(BackendServer.DEFAULT_DATA));
        Object before = list.getAdapter();
        // Waits 1000 ms after the restart before refreshing again. The row count must then return
        // to the original, so the extra row is gone.
        runFor(1000);
        refresh.autoRefresh();
        runUntil(() -> list.getAdapter() != before);
        runFor(500);
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void scrollFadeReachesTheTabTitles() {
        VideoFragment home = openHome();
        // Sends event 21767 with 300 as its first argument. The top bar's alpha must become
        // 300/505, about 0.594, and the first and second titles must take the two asserted
        // colours.
        EventCenter.getInstance().sendMessage(21767, 300, 0, null);
        runFor(50);
        List<IPagerTitleView> titles = views(home.getView().findViewById(R.id.magic_indicator), IPagerTitleView.class);
        assertEquals(0xFFFF6969, ((TextView) titles.get(0)).getCurrentTextColor());
        assertEquals(0xC0696969, ((TextView) titles.get(1)).getCurrentTextColor());
        assertEquals(300 / 505F, home.getView().findViewById(R.id.top_rl).getAlpha(), 0.001);
    }

    @Test
    public void aStyle3SectionWithNoTitlesHasNoRows() {
        // A "新剧速递" adapter given an empty list must report zero rows.
        assertEquals(0, new VideoBothAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(), "1", "新剧速递").getItemCount());
    }

    @Test
    public void loadMorePastTheLastSectionPageBringsTheColumnList() {
        TVFragment column = shownColumn(openHome());
        SmartRefreshLayout refresh = column.getView().findViewById(R.id.smart_refresh);
        String lastSection = column("1").getAsJsonArray("sections").get(2).getAsJsonObject().get("title").getAsString();
        // The first load-more brings section 2, the last one, but not yet the "为你推荐" block.
        refresh.autoLoadMore();
        runUntil(() -> texts(column.getView()).contains(lastSection));
        assertTrue(!texts(column.getView()).contains("为你推荐"));

        runFor(3000);
        // The second load-more, issued after a 3000 ms wait, moves past the sections to the column
        // list. That list must include the first six column "1" videos from the data's "videos"
        // array.
        refresh.autoLoadMore();
        List<String> firstColumnVideos = new ArrayList<>();
        for (JsonElement v : data.getAsJsonArray("videos")) {
            if (v.getAsJsonObject().get("column").getAsString().equals("1")) firstColumnVideos.add(v.getAsJsonObject().get("title").getAsString());
        }
        runUntil(() -> texts(column.getView()).contains("为你推荐"));
        assertTrue(texts(column.getView()).containsAll(firstColumnVideos.subList(0, 6)));
    }

    @Test
    public void bannerAndNewsClicksOpenTheDetailOfTheirJumpType() {
        TVFragment column = shownColumn(openHome());
        JsonObject banner = column("1").getAsJsonArray("banner_list").get(0).getAsJsonObject();
        JsonObject news = column("1").getAsJsonArray("new_banner_list").get(0).getAsJsonObject();
        ViewPager pager = column.getView().findViewById(R.id.vp_title);
        runUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // Clicking banner 0 and then the first news item must each start TVParticularsActivity
        // with that item's jump_news_id.
        pager.getChildAt(0).performClick();
        assertOpened(column, banner.get("jump_news_id").getAsString());

        ViewGroup flipper = column.getView().findViewById(R.id.vf_news);
        // The flipper must hold a single child before its ll_root is clicked.
        assertEquals(1, flipper.getChildCount());
        flipper.getChildAt(0).findViewById(R.id.ll_root).performClick();
        assertOpened(column, news.get("jump_news_id").getAsString());
    }

    @Test
    public void headerEntryOpensItsFragmentInTheContainer() {
        TVFragment column = shownColumn(openHome());
        // The rank entry in the column header must open the rank list inside
        // FragmentContainerActivity.
        column.getView().findViewById(R.id.tv_rank_list).performClick();
        assertRankListOpened(column);
    }

    @Test
    public void rankNavTabOpensTheRankList() {
        TVFragment column = shownColumn(openHome());
        ((View) find(column.getView(), "排行榜").getParent()).performClick();
        assertRankListOpened(column);
    }

    @Test
    public void plainTabsListTheirRowsAndATapOpensItsKind() {
        VideoFragment home = openHome();
        // Each plain tab opens a different screen. "专题" opens AlbumDetailActivity, whose list must
        // show the first video of column "30". "直播" opens TVLiveActivity and "颜值" opens
        // TVParticularsActivity.
        Intent album = tapFirstRow(home, "专题");
        assertEquals(AlbumDetailActivity.class.getName(), album.getComponent().getClassName());
        ListView titles = Robolectric.buildActivity(AlbumDetailActivity.class, album).setup().get().findViewById(R.id.lv_list);
        runUntil(() -> titles.getAdapter() != null);
        assertEquals(video(column("30").getAsJsonArray("videos").get(0).getAsString()), titles.getAdapter().getItem(0));
        assertEquals(TVLiveActivity.class.getName(), tapFirstRow(home, "直播").getComponent().getClassName());
        assertEquals(TVParticularsActivity.class.getName(), tapFirstRow(home, "颜值").getComponent().getClassName());
    }

    @Test
    public void anAdSlotInTheColumnListGoesWhenNoAdFills() {
        TVFragment column = shownColumn(openHome());
        SmartRefreshLayout refresh = column.getView().findViewById(R.id.smart_refresh);
        refresh.autoLoadMore();
        runFor(3000);
        refresh.autoLoadMore();
        runUntil(() -> texts(column.getView()).contains("为你推荐"));
        runFor(100);
        // After the column list appears and a further 100 ms pass, no fl_ad_container view may
        // remain. The backend must have counted exactly two "waterfall" uploads.
        assertNull(column.getView().findViewById(R.id.fl_ad_container));
        assertEquals(2, backend.server.uploadCount("waterfall"));
    }

    /** Shows the plain tab of the name, checks that it lists the rows the data gives it and taps the first; answers what that starts. */
    private Intent tapFirstRow(VideoFragment home, String name) {
        // Selects the tab by its label, then reads the pager's current page as a
        // MovieListFragment.
        find(home.getView().findViewById(R.id.magic_indicator), name).performClick();
        ViewPager pager = home.getView().findViewById(R.id.tabs_viewpager);
        MovieListFragment page = (MovieListFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        List<String> rows = new ArrayList<>();
        // Each id in tab_lists[name] is either a column id, shown by the column's title, or a
        // video id, shown by the video's title. For an id that is neither, video throws
        // AssertionError.
        for (JsonElement id : data.getAsJsonObject("tab_lists").getAsJsonArray(name)) {
            rows.add(column(id.getAsString()) != null ? column(id.getAsString()).get("title").getAsString() : video(id.getAsString()));
        }
        // Waits until the page's RecyclerView holds exactly as many children as expected rows,
        // then checks each row in order.
        runUntil(() -> page.getView() != null && ((RecyclerView) page.getView()).getChildCount() == rows.size());
        for (int i = 0; i < rows.size(); i++) assertTrue(texts(((RecyclerView) page.getView()).getChildAt(i)).contains(rows.get(i)));
        ((RecyclerView) page.getView()).getChildAt(0).performClick();
        Intent started = shadowOf(home.getActivity()).getNextStartedActivity();
        // The started screen's "id" extra must be the first id in the tab's list.
        assertEquals(data.getAsJsonObject("tab_lists").getAsJsonArray(name).get(0).getAsString(), started.getStringExtra("id"));
        return started;
    }

    private void assertRankListOpened(TVFragment column) {
        // getNextStartedActivity consumes the intent, so each call sees the screen started by the
        // click just made.
        Intent started = shadowOf(column.getActivity()).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), started.getComponent().getClassName());
        // Builds the container from the started intent and checks that RankListFragment is placed
        // in fragment_container. The intent alone must therefore be enough to choose the fragment.
        FragmentContainerActivity container = Robolectric.buildActivity(FragmentContainerActivity.class, started).setup().get();
        assertTrue(container.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof RankListFragment);
    }

    private void assertOpened(TVFragment column, String id) {
        Intent started = shadowOf(column.getActivity()).getNextStartedActivity();
        // Both the target class and the "id" extra are checked, so a click that opens the right
        // screen with the wrong item still fails.
        assertEquals(TVParticularsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getStringExtra("id"));
    }

    private VideoFragment openHome() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get(); // as MainActivity, its host
        VideoFragment home = new VideoFragment();
        // commitNow attaches the fragment at once, so getView is non-null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewPager pager = home.getView().findViewById(R.id.tabs_viewpager);
        // Waits for the tabs from the backend. A pager with an adapter but no pages does not
        // count.
        runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        return home;
    }

    private TVFragment shownColumn(VideoFragment home) {
        ViewPager pager = home.getView().findViewById(R.id.tabs_viewpager);
        // The current page is cast to TVFragment, so the first tab must be a column page. The wait
        // ends when its view shows "猜你喜欢".
        TVFragment column = (TVFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        runUntil(() -> column.getView() != null && texts(column.getView()).contains("猜你喜欢"));
        return column;
    }

    private JsonObject column(String id) {
        // Gson returns null for an absent id, and tapFirstRow relies on that to tell columns from
        // videos.
        return data.getAsJsonObject("columns").getAsJsonObject(id);
    }

    private String video(String id) {
        // Scans the videos in order and returns the title of the first one whose id matches.
        for (JsonElement v : data.getAsJsonArray("videos")) {
            if (v.getAsJsonObject().get("id").getAsString().equals(id)) return v.getAsJsonObject().get("title").getAsString();
        }
        throw new AssertionError(id);
    }

    private static List<String> tabTitles(VideoFragment home) {
        List<String> out = new ArrayList<>();
        // Each title view is cast to TextView, so a title view of another kind throws
        // ClassCastException.
        for (IPagerTitleView title : views(home.getView().findViewById(R.id.magic_indicator), IPagerTitleView.class)) {
            out.add(((TextView) title).getText().toString());
        }
        return out;
    }
}
