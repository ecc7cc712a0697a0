/*
 * Drives library widgets inside a FragmentActivity and checks their visible behaviour. The cases
 * are a MagicIndicator kept in step with a ViewPager, load-more on a recycler reaching its end,
 * pull-to-refresh gated by its handler, and a WrapRecyclerView header placed ahead of adapter
 * rows. show() sets a view as content and idles the main looper for a second, so layout and posted
 * work finish before the asserts.
 */
package com.ls.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ls.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.ls.library.widget.magicindicator.MagicIndicator;
import com.ls.library.widget.magicindicator.ViewPagerHelper;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.ls.library.widget.recycle.BaseRecyclerAdapter;
import com.ls.library.widget.recycle.WrapRecyclerView;
import com.ls.library.widget.refresh.PtrClassicFrameLayout;
import com.ls.library.widget.refresh.PtrDefaultHandler;
import com.ls.library.widget.refresh.PtrFrameLayout;
import com.ls.library.widget.refresh.PtrHandler;
import com.video.xiaoai.utils.adapter.TabAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views can be attached
        // and laid out.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void show(View view) {
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Rows of fixed height showing their text. */
    static class RowAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.BaseRecyclerViewHolder, String> {
        RowAdapter(List<String> rows) {
            super(rows);
        }

        @NonNull
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // A fixed height of 100 pixels makes the content size known: 30 rows make 3000 pixels.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new BaseRecyclerViewHolder(row);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, String data) {
            ((TextView) holder.itemView).setText(data);
        }
    }

    @Test
    public void titleTapMovesPagerAndTitlesFollowPageChange() {
        ViewPager pager = new ViewPager(activity);
        // Fragment pages are placed into their container by its id, so the pager is given one.
        pager.setId(View.generateViewId());
        TabAdapter pages = new TabAdapter(activity.getSupportFragmentManager()); // as the app's tab pages join the indicator
        for (int i = 0; i < 3; i++) pages.addFragment(new Fragment(), "tab" + i);
        pager.setAdapter(pages);
        // Titles are collected as the navigator creates them, so the test can read each one's
        // current colour by index.
        List<ColorTransitionPagerTitleView> titles = new ArrayList<>();
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText("tab" + index);
                title.setNormalColor(Color.GRAY);
                title.setSelectedColor(Color.RED);
                // Tapping a title only changes the pager. The title colours change afterwards
                // through the page-change events that ViewPagerHelper.bind forwards.
                title.setOnClickListener(v -> pager.setCurrentItem(index));
                titles.add(title);
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new LinePagerIndicator(context);
            }
        });
        MagicIndicator indicator = new MagicIndicator(activity);
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, pager);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Fixed heights give the indicator and the pager real sizes when they are laid out.
        root.addView(indicator, ViewGroup.LayoutParams.MATCH_PARENT, 100);
        root.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, 400);
        show(root);
        // The first page starts selected, so its title shows the selected colour before any tap.
        assertEquals(Color.RED, titles.get(0).getCurrentTextColor());

        titles.get(2).performClick();
        // The second of idling lets the page scroll and the colour transition settle before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Color.RED, titles.get(2).getCurrentTextColor());
        assertEquals(Color.GRAY, titles.get(0).getCurrentTextColor());

        // Moving the pager directly, not through a title, must still move the selected colour to
        // title 1.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Color.RED, titles.get(1).getCurrentTextColor());
        assertEquals(Color.GRAY, titles.get(2).getCurrentTextColor());
    }

    @Test
    public void loadMoreFiresOnceAtEndAndStopsWhenNoMore() {
        LoadMoreRecycleViewContainer container = new LoadMoreRecycleViewContainer(activity);
        WrapRecyclerView list = new WrapRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        container.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 30; i++) rows.add("row" + i);
        list.setAdapter(new RowAdapter(rows));
        int[] calls = {0};
        // With auto load-more on, reaching the end calls the handler itself; here the handler only
        // counts its calls.
        container.setAutoLoadMore(true);
        container.setLoadMoreHandler(c -> calls[0]++);
        // Called with a second argument of true, so the next arrival at the end may load; later in
        // the test, false stops further loads.
        container.loadMoreFinish(false, true);
        show(container);

        // A short scroll stays well above the last of the 30 rows, so nothing loads.
        list.scrollBy(0, 500);
        assertEquals(0, calls[0]);
        // An oversized scroll stops at the end and triggers exactly one load.
        list.scrollBy(0, 100000);
        assertEquals(1, calls[0]);
        // Leaving the end and reaching it again does not load twice, because the first load has
        // not yet been reported finished.
        list.scrollBy(0, -500);
        list.scrollBy(0, 100000);
        assertEquals(1, calls[0]);

        // Reporting the load finished, with true again, re-arms it, so the next arrival at the end
        // loads once more.
        container.loadMoreFinish(false, true);
        list.scrollBy(0, -500);
        list.scrollBy(0, 100000);
        assertEquals(2, calls[0]);

        // Finishing with false as the second argument stops loading, and arriving at the end again
        // leaves the count at two.
        container.loadMoreFinish(false, false);
        list.scrollBy(0, -500);
        list.scrollBy(0, 100000);
        assertEquals(2, calls[0]);
    }

    /**
     * Sends a down, two moves and an up at x 50, spaced 10 ms apart; the midpoint move makes the
     * pull arrive in steps, as a finger would.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void pullPastThresholdRefreshesOnlyWhenHandlerAllows() {
        PtrClassicFrameLayout frame = new PtrClassicFrameLayout(activity);
        View content = new View(activity);
        frame.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Single-element arrays let the anonymous handler read and change values that the test
        // also changes.
        boolean[] allowed = {true};
        int[] refreshes = {0};
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout f, View c, View header) {
                // A refresh needs both the test's switch and the library's own check that the
                // content can be pulled down.
                return allowed[0] && PtrDefaultHandler.checkContentCanBePulledDown(f, c, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                refreshes[0]++;
            }
        });
        show(frame);

        // A 30-pixel pull stays short of the refresh threshold, and no translation is left on the
        // content afterwards.
        drag(frame, 10, 40);
        assertEquals(0, refreshes[0]);
        assertEquals(0f, content.getTranslationY(), 0f);
        // A 390-pixel pull passes the threshold, so releasing it starts exactly one refresh.
        drag(frame, 10, 400);
        assertEquals(1, refreshes[0]);
        // refreshComplete returns the content to its resting position.
        frame.refreshComplete();
        assertEquals(0f, content.getTranslationY(), 0f);

        // With the handler refusing, the same long pull must not start another refresh.
        allowed[0] = false;
        drag(frame, 10, 400);
        assertEquals(1, refreshes[0]);
    }

    @Test
    public void headerComesBeforeRowsAndClicksReportAdapterPosition() {
        WrapRecyclerView list = new WrapRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TextView header = new TextView(activity);
        // The header is added before the adapter is set and must sit at child index 0.
        list.addHeaderView(header);
        RowAdapter adapter = new RowAdapter(Arrays.asList("a", "b", "c"));
        list.setAdapter(adapter);
        int[] clicked = {-1};
        // The listener should get the position in the adapter's own data, not the row's index
        // among the list's children.
        adapter.setOnItemClickListener((v, position, id) -> clicked[0] = position);
        show(list);

        assertSame(header, list.getChildAt(0));
        assertEquals("a", ((TextView) list.getChildAt(1)).getText().toString());
        // Child 2 is row b, because child 0 is the header, so position 1 is expected.
        list.getChildAt(2).performClick();
        assertEquals(1, clicked[0]);
    }
}
