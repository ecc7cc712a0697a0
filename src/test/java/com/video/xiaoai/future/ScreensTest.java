/*
 * Opens single app screens directly with Robolectric against the BackendServer run by BackendRule,
 * and drives them with StartApp's looper helpers until what they load appears. Before each test,
 * the server's data file is read into videos, and expected titles, search results and calendar
 * rows are computed from that list rather than written out, so the assertions follow the data.
 * openDetail is the shared way into a detail page: it waits until the title bar shows the title
 * the data gives for the id. historyListsWhatWasWatched uses it to produce the viewings it then
 * expects to find.
 */
package com.video.xiaoai.future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.video.xiaoai.StartApp.backendData;
import static com.video.xiaoai.StartApp.runFor;
import static com.video.xiaoai.StartApp.runUntil;
import static com.video.xiaoai.StartApp.find;
import static com.video.xiaoai.StartApp.texts;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.video.xiaoai.BackendRule;
import com.video.xiaoai.R;
import com.video.xiaoai.doustore.activity.DouStoreHomActivity;
import com.video.xiaoai.future.main.acitivity.DiscoverActivity;
import com.video.xiaoai.utils.majia.WebPageActivity;
import com.video.xiaoai.future.main.acitivity.ChaseCalendarActivity;
import com.video.xiaoai.future.search.SearchActivity;
import com.video.xiaoai.future.user.activity.HistoryActivity;
import com.video.xiaoai.future.video.activity.TVLiveActivity;
import com.video.xiaoai.future.video.activity.TVParticularsActivity;
import com.video.xiaoai.future.video.adapter.VideoRecommendStyleAdapter;
import com.video.xiaoai.server.entry.VideoThmeStyleModel;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.GsonUtils;

import java.net.URL;
import java.nio.charset.StandardCharsets;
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
    /**
     * The rule's server is what these screens' requests reach; tests read
     * backend.server.baseAddress() to build the URLs they expect.
     */
    @Rule
    public final BackendRule backend = new BackendRule(0);
    /**
     * Filled in start(); JUnit makes a new instance for every test, so the list never carries
     * entries over between tests.
     */
    private final List<JsonObject> videos = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Entries keep the file's order, which the expected search numbering and title() lookups
        // rely on.
        for (JsonElement v : backendData().getAsJsonArray("videos")) videos.add(v.getAsJsonObject());
    }

    @Test
    public void detailShowsTheItemOfItsIdAndARecommendationOpensTheNext() {
        Activity detail = openDetail("1001");
        RecyclerView recommends = detail.findViewById(R.id.rv_recommend);
        runUntil(() -> recommends.getChildCount() > 0);
        // The recommendation list has to include video 1002's title, and the first row is the one
        // clicked next.
        assertTrue(texts(recommends).contains(title("1002")));
        recommends.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TVParticularsActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the first recommendation opens another detail page whose id extra is 1002.
        assertEquals("1002", next.getStringExtra("id"));
    }

    @Test
    public void twoRecommendedAdSlotsThatDoNotFillBothGoAndTheTitlesStay() {
        Activity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Each ad row declares one ad code; the same string is used for both slots, so both are
        // expected to fail to fill in the same way.
        String ad = "{'is_ad_item':'1','showType':120,'code_list':[{'ad_company_id':'2','code_id':'947000101','position_id':'101'}]}";
        List<VideoThmeStyleModel> rows = GsonUtils.jsonToList("[{'id':'1001','showType':101}," + ad + ",{'id':'1002','showType':101}," + ad + "]", VideoThmeStyleModel.class);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new VideoRecommendStyleAdapter(host, rows, 3));
        host.setContentView(list);
        // The adapter shrinks the very list it was given, so the wait ends once both ad rows are
        // removed and only the two title rows remain.
        runUntil(() -> rows.size() == 2);
        // Another 500 ms of looper time checks that no row is removed or reinserted later and that
        // the titles stay in their original order.
        runFor(500);
        assertEquals(List.of("1001", "1002"), List.of(rows.get(0).getId(), rows.get(1).getId()));
    }

    @Test
    public void detailAndLiveShowTheTitleInTheirOwnBarAndTheLiveBarCloses() {
        // openDetail already checks the detail page's own title bar; the live screen's bar is
        // checked next.
        openDetail("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVLiveActivity.class).putExtra("id", "1002");
        Activity live = Robolectric.buildActivity(TVLiveActivity.class, intent).setup().get();
        View bar = live.findViewById(R.id.ll_title_bar);
        // The live bar must hold exactly two texts: the back label, then the title the data gives
        // for id 1002.
        runUntil(() -> texts(bar).equals(List.of("返回", title("1002"))));
        // Clicking the bar anywhere, not only on the back label, finishes the live screen.
        bar.performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void aTitleServedInTwoVariantsOffersTwoQualitiesAndPlaysTheChosenOne() {
        View player = openDetail("1001").findViewById(R.id.superVodPlayerView);
        // The fullscreen button in the small controller switches to the large one, where the
        // quality label appears only when a title has variants.
        player.findViewById(R.id.controller_small).findViewById(R.id.iv_fullscreen).performClick();
        View large = player.findViewById(R.id.controller_large);
        TextView quality = large.findViewById(R.id.tv_quality);
        runUntil(() -> quality.getVisibility() == View.VISIBLE);
        // The default label is 高清, while the choice list puts 标清 first, so tapping child 0
        // switches to the other variant.
        assertEquals("高清", quality.getText().toString());
        quality.performClick();
        ViewGroup choices = large.findViewById(R.id.layout_quality);
        assertEquals(List.of("标清", "高清"), texts(choices));
        choices.getChildAt(0).performClick();
        assertEquals("标清", quality.getText().toString());
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("LogUtil");
        // The last LogUtil line must end with variant 0 and its URL, made of the server base plus
        // media/1001-0.m3u8; with no log at all, get(-1) throws.
        assertTrue(log.get(log.size() - 1).msg.endsWith("play variant 0 " + backend.server.baseAddress() + "media/1001-0.m3u8"));
    }

    @Test
    public void searchShowsItsHintAndTheResultsOfATypedWord() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("hint", "熊猫人");
        Activity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        // The hint extra shows as the search box's hint and is not typed into the box.
        assertEquals("熊猫人", box.getHint().toString());
        box.setText("长");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView results = search.findViewById(R.id.rv_result);
        runUntil(() -> results.getChildCount() > 0);
        List<String> expected = new ArrayList<>();
        for (JsonObject v : videos) {
            // Every title containing the typed word, numbered from 1 in data order, such as "1 "
            // followed by the first match; results must hold exactly these texts and no others.
            if (v.get("title").getAsString().contains("长")) expected.add((expected.size() + 1) + " " + v.get("title").getAsString());
        }
        assertEquals(expected, texts(results));
    }

    @Test
    public void calendarOpensOnItsDayWithItsListAndADayTapMovesThePager() {
        Activity calendar = Robolectric.buildActivity(ChaseCalendarActivity.class).setup().get();
        ViewPager pager = calendar.findViewById(R.id.v_page);
        // Waits for both the adapter and the current page's fragment view, because texts() needs a
        // view to walk.
        runUntil(() -> pager.getAdapter() != null && shownPage(pager).getView() != null);
        // The calendar opens on page 3, the position that holds the current day.
        assertEquals(3, pager.getCurrentItem());
        List<String> today = texts(shownPage(pager).getView());
        // ISO numbering, Monday 1 to Sunday 7, compared with each video's weekday field; a video
        // without the field must not appear.
        int weekday = LocalDate.now().getDayOfWeek().getValue();
        for (JsonObject v : videos) {
            boolean airs = v.has("weekday") && v.get("weekday").getAsInt() == weekday;
            // A row counts as a video's when it starts with its title followed by a space, so a
            // title that is a prefix of another does not match by mistake.
            assertEquals(airs, today.stream().anyMatch(row -> row.startsWith(v.get("title").getAsString() + " ")));
        }
        RecyclerView days = calendar.findViewById(R.id.rv_tab);
        // Tapping the second day tab moves the pager to position 1.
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
        // History lists the most recently opened first: 1005 before 1003, and nothing else.
        assertEquals(List.of(title("1005"), title("1003")), List.of(list.getAdapter().getItem(0), list.getAdapter().getItem(1)));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aDiscoverCardOpensItsPage() throws Exception {
        Activity discover = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
        // findViewById may be null before the content is set, and child 1 is only present once at
        // least two cards are laid out.
        runUntil(() -> discover.findViewById(R.id.rv_list) != null && ((RecyclerView) discover.findViewById(R.id.rv_list)).getChildCount() > 1);
        ((RecyclerView) discover.findViewById(R.id.rv_list)).getChildAt(1).performClick();
        Intent page = shadowOf(discover).getNextStartedActivity();
        assertEquals("高分口碑", page.getStringExtra("title"));
        Activity web = Robolectric.buildActivity(WebPageActivity.class, page).setup().get();
        // The card's page is checked twice: the WebView's URL is compared with the server's path,
        // and that URL is then fetched over HTTP from the test thread to confirm the page content.
        String url = shadowOf((WebView) web.findViewById(R.id.my_web)).getLastLoadedUrl();
        assertEquals(backend.server.baseAddress() + "discover/page/2", url);
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("评分最高的片单"));
    }

    @Test
    public void storeShowsTheGoodsOfEachCategoryAndAGoodsTapOpensItsPage() {
        Activity store = Robolectric.buildActivity(DouStoreHomActivity.class).setup().get();
        ViewGroup tabs = store.findViewById(R.id.ll_store_tabs);
        ViewPager pager = store.findViewById(R.id.vp_store);
        // Waits until the first category's first goods are shown, which also means the tab texts
        // have arrived.
        runUntil(() -> find(pager, "原味爆米花 200g") != null);
        assertEquals(List.of("零食", "周边", "数码"), texts(tabs));
        // The first page shows only the first category's two goods, each as a name followed by its
        // price.
        assertEquals(List.of("原味爆米花 200g", "¥12.90", "海苔脆片 6 包", "¥19.90"), texts(pager.getChildAt(0)));
        // Goods of the third category are absent until its tab is tapped.
        assertNull(find(pager, "手机支架"));
        tabs.getChildAt(2).performClick();
        runUntil(() -> find(pager, "手机支架") != null);
        ((View) find(pager, "手机支架").getParent()).performClick();
        Intent page = shadowOf(store).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        // The goods page opens in WebPageActivity, with a url extra on the server's store/item/4
        // path.
        assertEquals(backend.server.baseAddress() + "store/item/4", page.getStringExtra("url"));
    }

    private Activity openDetail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVParticularsActivity.class).putExtra("id", id);
        Activity detail = Robolectric.buildActivity(TVParticularsActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.ll_title_bar).findViewById(R.id.tv_title);
        // The title bar is found inside ll_title_bar, so a tv_title elsewhere in the layout does
        // not count.
        runUntil(() -> title.getText().toString().equals(title(id)));
        return detail;
    }

    private static Fragment shownPage(ViewPager pager) {
        // getItem at the current position; an adapter of any other class throws
        // ClassCastException.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    private String title(String id) {
        // Linear scan of videos; an unknown id fails with the id as the message.
        for (JsonObject v : videos) if (v.get("id").getAsString().equals(id)) return v.get("title").getAsString();
        throw new AssertionError(id);
    }
}
