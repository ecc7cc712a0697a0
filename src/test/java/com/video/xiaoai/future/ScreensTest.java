package com.video.xiaoai.future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.video.xiaoai.future.user.ForumTest.await;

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
import com.google.gson.JsonParser;
import com.ls.library.util.HostConfig;
import com.video.xiaoai.R;
import com.video.xiaoai.future.main.acitivity.ChaseCalendarActivity;
import com.video.xiaoai.future.search.SearchActivity;
import com.video.xiaoai.future.user.activity.HistoryActivity;
import com.video.xiaoai.future.video.activity.TVParticularsActivity;
import com.video.xiaoai.server.net.ServerAddressManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** The screens that first-commit lines start, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ScreensTest {
    private BackendServer server;
    private final List<JsonObject> videos = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = new BackendServer(0, 0, Path.of(BackendServer.DEFAULT_DATA));
        System.setProperty(ServerAddressManager.SETTING, server.baseAddress());
        ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = HostConfig.baseAddress = server.baseAddress();
        for (JsonElement v : JsonParser.parseString(Files.readString(Path.of(BackendServer.DEFAULT_DATA)))
                .getAsJsonObject().getAsJsonArray("videos")) videos.add(v.getAsJsonObject());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void detailShowsTheItemOfItsIdAndARecommendationOpensTheNext() {
        Activity detail = openDetail("1001");
        RecyclerView recommends = detail.findViewById(R.id.rv_recommend);
        await(() -> recommends.getChildCount() > 0);
        assertTrue(texts(recommends).contains(title("1002")));
        recommends.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TVParticularsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("id"));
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
        await(() -> results.getChildCount() > 0);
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
        await(() -> pager.getAdapter() != null && shownPage(pager).getView() != null);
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
        await(() -> list.getAdapter() != null);
        assertEquals(List.of(title("1005"), title("1003")), List.of(list.getAdapter().getItem(0), list.getAdapter().getItem(1)));
        assertEquals(2, list.getAdapter().getCount());
    }

    private Activity openDetail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVParticularsActivity.class).putExtra("id", id);
        Activity detail = Robolectric.buildActivity(TVParticularsActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        await(() -> title.getText().toString().equals(title(id)));
        return detail;
    }

    private static Fragment shownPage(ViewPager pager) {
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    private String title(String id) {
        for (JsonObject v : videos) if (v.get("id").getAsString().equals(id)) return v.get("title").getAsString();
        throw new AssertionError(id);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
