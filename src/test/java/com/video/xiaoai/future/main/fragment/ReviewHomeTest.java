/*
 * Checks the review-mode home screen and MaJiaActivity against a running backend. Expected tabs
 * and titles are read from the backend's own data JSON in @Before: douban_tabs and tabs give the
 * tab names, and douban entries are grouped by their column field. openFirstTab opens review-mode
 * MainActivity and waits until the first page of the home pager has data. Tests then compare
 * adapter page titles, the fragment's dataList and the texts on screen with that JSON.
 */
package com.video.xiaoai.future.main.fragment;

import static com.video.xiaoai.StartApp.backendData;
import static com.video.xiaoai.StartApp.find;
import static com.video.xiaoai.StartApp.openMain;
import static com.video.xiaoai.StartApp.runUntil;
import static com.video.xiaoai.StartApp.texts;
import static com.video.xiaoai.StartApp.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.video.xiaoai.BackendRule;
import com.video.xiaoai.R;
import com.video.xiaoai.future.main.acitivity.MaJiaActivity;
import com.video.xiaoai.future.main.acitivity.MainActivity;
import com.video.xiaoai.future.video.activity.TVNotVideoActivity;
import com.video.xiaoai.server.entry.FilterTVBean;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** The review-mode home and tab page against the backend replacement: server tabs, a column's pages, an item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ReviewHomeTest {
    /**
     * The rule runs the backend for each test; the retry test stops and restarts it through this
     * field.
     */
    @Rule
    public final BackendRule backend = new BackendRule(1);
    /**
     * Reloaded before each test, so each test reads the same data file the backend serves.
     */
    private JsonObject data;

    @Before
    public void start() throws Exception {
        data = backendData();
    }

    @Test
    public void homeShowsTheServerTabsAndLoadsMoreOfAColumn() {
        MaJiaFragment page = openFirstTab();
        List<String> tabs = new ArrayList<>();
        for (JsonElement tab : data.getAsJsonArray("douban_tabs")) tabs.add(tab.getAsJsonObject().get("name").getAsString());
        // The first home tab's items are the douban entries whose column equals that tab's
        // news_type.
        List<String> column = doubanTitles(data.getAsJsonArray("douban_tabs").get(0).getAsJsonObject().get("news_type").getAsString());
        View home = page.getParentFragment().getView();
        assertEquals(tabs, pageTitles(home.findViewById(R.id.tabs_viewpager)));
        assertEquals(tabs.size(), views(home.findViewById(R.id.magic_indicator), IPagerTitleView.class).size());
        int firstPage = page.dataList.size();
        // The first page being shorter than the whole column is what makes the load-more below
        // necessary.
        assertTrue(firstPage < column.size());
        assertEquals(column.subList(0, firstPage), titles(page.dataList));
        assertTrue(texts(page.getView()).contains(column.get(0)));

        RecyclerView grid = page.getView().findViewById(R.id.rv_community);
        // A scroll far past the end reaches the end of the grid and starts loading the next page.
        grid.scrollBy(0, 100000);
        runUntil(() -> page.dataList.size() > firstPage);
        // After one more page the list equals the whole column, so in this data the first column
        // fits in two pages.
        assertEquals(column, titles(page.dataList));
    }

    @Test
    public void tabPageShowsTheVideoTabsEachWithItsTitles() {
        ViewPager pager = Robolectric.buildActivity(MaJiaActivity.class).setup().get().findViewById(R.id.tabs_viewpager);
        runUntil(() -> pager.getAdapter() != null);
        List<String> tabs = new ArrayList<>();
        for (JsonElement tab : data.getAsJsonArray("tabs")) tabs.add(tab.getAsJsonObject().get("name").getAsString());
        assertEquals(tabs, pageTitles(pager));
        for (int i = 0; i < tabs.size(); i++) {
            pager.setCurrentItem(i);
            // The page is taken from the pager's adapter, and its dataList is checked only after
            // it fills.
            MaJiaFragment page = (MaJiaFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            runUntil(() -> !page.dataList.isEmpty());
            // Tabs on this screen pick their column by column_id, where the home screen uses
            // news_type.
            List<String> column = doubanTitles(data.getAsJsonArray("tabs").get(i).getAsJsonObject().get("column_id").getAsString());
            assertEquals(column, titles(page.dataList));
            assertTrue(texts(page.getView()).containsAll(column));
        }
    }

    @Test
    public void gridItemOpensItsTitle() {
        MaJiaFragment page = openFirstTab();
        FilterTVBean first = page.dataList.get(0);
        RecyclerView grid = page.getView().findViewById(R.id.rv_community);
        // Adapter position 1 opens dataList item 0, so the grid has one row ahead of the data.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(TVNotVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(first.getTv_id(), started.getStringExtra("tv_id"));
        // The detail screen is built from the started intent, so it gets the same tv_id the grid
        // sent.
        TVNotVideoActivity detail = Robolectric.buildActivity(TVNotVideoActivity.class, started).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        runUntil(() -> first.getTitle().contentEquals(title.getText()));
    }

    @Test
    public void aColumnThatFailedToLoadOffersARetry() throws Exception {
        // The backend is stopped before the fragment is created, so its first request fails and
        // the empty view shows.
        backend.stop();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The first home tab's news_type is passed with an empty second argument, and the fragment
        // is hosted in a plain FragmentActivity.
        MaJiaFragment page = MaJiaFragment.newInstance(data.getAsJsonArray("douban_tabs").get(0).getAsJsonObject().get("news_type").getAsString(), "");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // A one-element array lets the wait's lambda keep the TextView it found.
        TextView[] empty = new TextView[1];
        runUntil(() -> (empty[0] = find(page.getView(), "暂无数据")) != null && empty[0].isShown());

        // The backend is restarted on the default data file before the click, so the retry gets an
        // answer.
        backend.restart(Path.of(BackendServer.DEFAULT_DATA));
        ((View) empty[0].getParent()).performClick();
        runUntil(() -> !page.dataList.isEmpty());
        assertTrue(!empty[0].isShown() && texts(page.getView()).contains(page.dataList.get(0).getTitle()));
    }

    /** The review mode's home tab, as MainActivity shows it. */
    private MaJiaFragment openFirstTab() {
        MainActivity main = openMain(1);
        // MainActivity adds the home fragment under the tag "tab0".
        MajiaMainFragment home = (MajiaMainFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        ViewPager pager = home.getView().findViewById(R.id.tabs_viewpager);
        // Both the adapter and at least one child fragment must exist before getItem(0) is read.
        runUntil(() -> pager.getAdapter() != null && !home.getChildFragmentManager().getFragments().isEmpty());
        Fragment first = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        MaJiaFragment page = (MaJiaFragment) first;
        runUntil(() -> !page.dataList.isEmpty());
        return page;
    }

    /** The data file's browse titles of one column, in order. */
    private List<String> doubanTitles(String columnId) {
        // Keeps the data file's order, which is the order the column's pages must show.
        List<String> out = new ArrayList<>();
        for (JsonElement tv : data.getAsJsonArray("douban")) {
            if (tv.getAsJsonObject().get("column").getAsString().equals(columnId)) out.add(tv.getAsJsonObject().get("title").getAsString());
        }
        return out;
    }

    private static List<String> titles(List<FilterTVBean> list) {
        List<String> out = new ArrayList<>();
        for (FilterTVBean bean : list) out.add(bean.getTitle());
        return out;
    }

    private static List<String> pageTitles(ViewPager pager) {
        List<String> out = new ArrayList<>();
        // Reads the titles from the adapter and not from the indicator, so this works even when
        // the indicator has not laid out.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) out.add(pager.getAdapter().getPageTitle(i).toString());
        return out;
    }
}
