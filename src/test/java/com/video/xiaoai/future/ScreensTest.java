package com.video.xiaoai.future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.video.xiaoai.StartApp.backendData;
import static com.video.xiaoai.StartApp.runUntil;
import static com.video.xiaoai.StartApp.texts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.video.xiaoai.BackendRule;
import com.video.xiaoai.R;
import com.video.xiaoai.future.main.acitivity.ChaseCalendarActivity;
import com.video.xiaoai.future.search.SearchActivity;
import com.video.xiaoai.future.user.activity.HistoryActivity;
import com.video.xiaoai.future.video.activity.TVLiveActivity;
import com.video.xiaoai.future.video.activity.TVParticularsActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The screens that first-commit lines start, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ScreensTest {
    @Rule
    public final BackendRule backend = new BackendRule(0);
    private final List<JsonObject> videos = new ArrayList<>();

    @Before
    public void start() throws Exception {
        for (JsonElement v : backendData().getAsJsonArray("videos")) videos.add(v.getAsJsonObject());
    }

    @Test
    public void detailShowsTheItemOfItsIdAndARecommendationOpensTheNext() {
        Activity detail = openDetail("1001");
        RecyclerView recommends = detail.findViewById(R.id.rv_recommend);
        runUntil(() -> recommends.getChildCount() > 0);
        assertTrue(texts(recommends).contains(title("1002")));
        recommends.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TVParticularsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("id"));
    }

    @Test
    public void detailAndLiveShowTheTitleInTheirOwnBarAndTheLiveBarCloses() {
        openDetail("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVLiveActivity.class).putExtra("id", "1002");
        Activity live = Robolectric.buildActivity(TVLiveActivity.class, intent).setup().get();
        View bar = live.findViewById(R.id.ll_title_bar);
        runUntil(() -> texts(bar).equals(List.of("返回", title("1002"))));
        bar.performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void aTitleServedInTwoVariantsOffersTwoQualitiesAndPlaysTheChosenOne() {
        View player = openDetail("1001").findViewById(R.id.superVodPlayerView);
        player.findViewById(R.id.controller_small).findViewById(R.id.iv_fullscreen).performClick();
        View large = player.findViewById(R.id.controller_large);
        TextView quality = large.findViewById(R.id.tv_quality);
        runUntil(() -> quality.getVisibility() == View.VISIBLE);
        assertEquals("高清", quality.getText().toString());
        quality.performClick();
        ViewGroup choices = large.findViewById(R.id.layout_quality);
        assertEquals(List.of("标清", "高清"), texts(choices));
        choices.getChildAt(0).performClick();
        assertEquals("标清", quality.getText().toString());
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("LogUtil");
        assertTrue(log.get(log.size() - 1).msg.endsWith("play variant 0 " + backend.server.baseAddress() + "media/1001-0.m3u8"));
    }

    @Test
    public void searchShowsItsHintAndTheResultsOfATypedWord() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("hint", "熊猫人");
        Activity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        assertEquals("熊猫人", box.getHint().toString());
        box.setText("长");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView results = search.findViewById(R.id.rv_result);
        runUntil(() -> results.getChildCount() > 0);
        List<String> expected = new ArrayList<>();
        for (JsonObject v : videos) {
            if (v.get("title").getAsString().contains("长")) expected.add((expected.size() + 1) + " " + v.get("title").getAsString());
        }
        assertEquals(expected, texts(results));
    }

    @Test
    public void calendarOpensOnItsDayWithItsListAndADayTapMovesThePager() {
        Activity calendar = Robolectric.buildActivity(ChaseCalendarActivity.class).setup().get();
        ViewPager pager = calendar.findViewById(R.id.v_page);
        runUntil(() -> pager.getAdapter() != null && shownPage(pager).getView() != null);
        assertEquals(3, pager.getCurrentItem());
        List<String> today = texts(shownPage(pager).getView());
        int weekday = LocalDate.now().getDayOfWeek().getValue();
        for (JsonObject v : videos) {
            boolean airs = v.get("weekday").getAsInt() == weekday;
            assertEquals(airs, today.stream().anyMatch(row -> row.startsWith(v.get("title").getAsString() + " ")));
        }
        RecyclerView days = calendar.findViewById(R.id.rv_tab);
        days.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void historyListsWhatWasWatched() {
        openDetail("1003");
        openDetail("1005");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("type", 1);
        Activity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        ListView list = history.findViewById(R.id.lv_list);
        runUntil(() -> list.getAdapter() != null);
        assertEquals(List.of(title("1005"), title("1003")), List.of(list.getAdapter().getItem(0), list.getAdapter().getItem(1)));
        assertEquals(2, list.getAdapter().getCount());
    }

    private Activity openDetail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVParticularsActivity.class).putExtra("id", id);
        Activity detail = Robolectric.buildActivity(TVParticularsActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.ll_title_bar).findViewById(R.id.tv_title);
        runUntil(() -> title.getText().toString().equals(title(id)));
        return detail;
    }

    private static Fragment shownPage(ViewPager pager) {
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    private String title(String id) {
        for (JsonObject v : videos) if (v.get("id").getAsString().equals(id)) return v.get("title").getAsString();
        throw new AssertionError(id);
    }
}
