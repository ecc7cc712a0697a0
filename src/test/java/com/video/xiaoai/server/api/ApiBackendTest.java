/*
 * Calls each API wrapper against the running backend and checks the parsed entities against known
 * data: tabs, columns, calendar, forum, user, pay, host lookup and settings. Every request gets
 * its own AtomicReference, which the callback fills with {code, body}. await polls until it is
 * set, and text also requires code 200. Several requests are often sent before the first await, so
 * they are in flight together and their answers are read in any order. The last test starts and
 * stops a server to check what a call delivers when nothing answers.
 */
package com.video.xiaoai.server.api;

import static com.video.xiaoai.StartApp.pointAt;
import static com.video.xiaoai.StartApp.runUntil;
import static com.video.xiaoai.StartApp.startServerWithHosts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ls.library.callback.JsonArrayCallback;
import com.ls.library.http.HttpClient;
import com.ls.library.http.JsonCallback;
import com.ls.library.http.StringCallback;
import com.ls.library.util.HostConfig;
import com.video.xiaoai.BackendRule;
import com.video.xiaoai.server.entry.APPInit_Info;
import com.video.xiaoai.server.entry.ChaseListInfo;
import com.video.xiaoai.server.entry.FilterTVBean;
import com.video.xiaoai.server.entry.ForumRecordListInfo;
import com.video.xiaoai.server.entry.Host_Info;
import com.video.xiaoai.server.entry.TVThmeListBean;
import com.video.xiaoai.server.entry.TabTypeBeans;
import com.video.xiaoai.server.entry.TvADEntry;
import com.video.xiaoai.server.entry.User;
import com.video.xiaoai.server.entry.VideoModel;
import com.video.xiaoai.server.entry.VideoTab;
import com.video.xiaoai.server.net.ServerAddressManager;
import com.video.xiaoai.utils.GsonUtils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Each API family against the running backend replacement, and the server-down path. */
@RunWith(RobolectricTestRunner.class)
public class ApiBackendTest {
    @Rule
    public final BackendRule backend = new BackendRule(null);

    /** The callback's code and body, once the main looper has delivered it. */
    private static Object[] await(AtomicReference<Object[]> answer) throws InterruptedException {
        runUntil(() -> answer.get() != null);
        return answer.get();
    }

    /**
     * Any code other than 200 fails the test before parsing. A null body is returned as the text
     * "null" by String.valueOf.
     */
    private static String text(AtomicReference<Object[]> answer) throws InterruptedException {
        Object[] a = await(answer);
        assertEquals(200, a[0]);
        return String.valueOf(a[1]);
    }

    /**
     * The three callback factories differ only in body type: String, JSONObject or JSONArray. Each
     * stores the code together with the body and returns false.
     */
    private static StringCallback string(AtomicReference<Object[]> answer) {
        return new StringCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int requestCode, boolean isCache) {
                answer.set(new Object[]{code, body});
                return false;
            }
        };
    }

    private static JsonCallback json(AtomicReference<Object[]> answer) {
        return new JsonCallback() {
            @Override
            public boolean onJsonResponse(JSONObject json, int code, String msg, int requestCode, boolean isCache) {
                answer.set(new Object[]{code, json});
                return false;
            }
        };
    }

    private static JsonArrayCallback array(AtomicReference<Object[]> answer) {
        return new JsonArrayCallback() {
            @Override
            public boolean onJsonArrayResponse(JSONArray json, int code, String msg, int requestCode, boolean isCache) {
                answer.set(new Object[]{code, json});
                return false;
            }
        };
    }

    @Test
    public void tabsAndTheirVersion() throws Exception {
        AtomicReference<Object[]> type = new AtomicReference<>(), tabs = new AtomicReference<>(), douban = new AtomicReference<>();
        API_GameVideo.ins().getVideoTabListType("t", string(type));
        API_GameVideo.ins().getVideoTabList("t", string(tabs));
        API_GameVideo.ins().getDoubanVideoTabList("t", string(douban));
        // The tab-type call must report times 3. The tab list must start with "精选" with
        // is_show_recommend 1, and the first douban tab must have news_type "21".
        assertEquals(3, new Gson().fromJson(text(type), TabTypeBeans.class).getTimes());
        VideoTab videoTab = GsonUtils.json2Bean(text(tabs), VideoTab.class);
        assertEquals("精选", videoTab.getList().get(0).getName());
        assertEquals(1, videoTab.getList().get(0).getIs_show_recommend());
        assertEquals("21", GsonUtils.json2Bean(text(douban), VideoTab.class).getList().get(0).getNews_type());
    }

    @Test
    public void columnHeaderSectionPagesThemePagesAndBrowseCursor() throws Exception {
        AtomicReference<Object[]> header = new AtomicReference<>(), page1 = new AtomicReference<>(),
                page2 = new AtomicReference<>(), list2 = new AtomicReference<>(), teen = new AtomicReference<>();
        API_TV.ins().getItemTVList("t", 1, string(header));
        API_TV.ins().getColumntList("t", 1, "1", string(page1));
        API_TV.ins().getColumntList("t", 2, "1", string(page2));
        API_TV.ins().getListbyColumnt("t", "1", 2, string(list2));
        API_TV.ins().getAdolescenColumntList("t", 1, "", string(teen));
        assertEquals(2, new Gson().fromJson(text(header), TVThmeListBean.class).getBanner_list().size());
        TVThmeListBean first = new Gson().fromJson(text(page1), TVThmeListBean.class);
        TVThmeListBean second = new Gson().fromJson(text(page2), TVThmeListBean.class);
        // Column 1 has two section pages. Page 1 holds two sections, and page 2 starts with
        // "热门电影", whose first title is "深海回声".
        assertEquals(2, first.getSection_total_page());
        assertEquals(2, first.getSection_list().size());
        assertEquals("热门电影", second.getSection_list().get(0).getTitle());
        assertEquals("深海回声", second.getSection_list().get(0).getList().get(0).getTitle());
        // column 1 holds 8 titles: the second theme page has the last 2
        assertEquals(2, new Gson().fromJson(text(list2), TVThmeListBean.class).getList().size());
        assertEquals("少儿精选", new Gson().fromJson(text(teen), TVThmeListBean.class).getSection_list().get(0).getTitle());

        AtomicReference<Object[]> browse1 = new AtomicReference<>(), browse2 = new AtomicReference<>();
        // Pages by cursor. A null cursor gives the first 9 items, and passing the 9th item's tv_id
        // gives the remaining 3, starting with "第10号档案", so the cursor item itself is not
        // repeated.
        API_TV.ins().doubanlist("t", "21", null, array(browse1));
        ArrayList<FilterTVBean> firstPage = GsonUtils.jsonToList(await(browse1)[1].toString(), FilterTVBean.class);
        assertEquals(9, firstPage.size());
        API_TV.ins().doubanlist("t", "21", firstPage.get(8).getTv_id(), array(browse2));
        ArrayList<FilterTVBean> secondPage = GsonUtils.jsonToList(await(browse2)[1].toString(), FilterTVBean.class);
        assertEquals(3, secondPage.size());
        assertEquals("第10号档案", secondPage.get(0).getTitle());
    }

    @Test
    public void calendarListsSevenDaysWithTodayFourth() throws Exception {
        AtomicReference<Object[]> calendar = new AtomicReference<>();
        API_TV.ins().getCalendarList("", string(calendar));
        ChaseListInfo info = new Gson().fromJson(text(calendar), ChaseListInfo.class);
        assertEquals(7, info.getDay_list().size());
        assertEquals(7, info.getList().size());
        String[] week = {"一", "二", "三", "四", "五", "六", "日"};
        // getValue runs from 1 for Monday to 7 for Sunday, so subtracting 1 indexes week. For
        // example, a Thursday gives 4, index 3, "四", which must be the fourth day's week.
        assertEquals(week[LocalDate.now().getDayOfWeek().getValue() - 1], info.getDay_list().get(3).getWeek());
        int titles = 0;
        for (ArrayList<VideoModel> day : info.getList()) titles += day.size();
        // The seven day lists together must hold 20 titles.
        assertEquals(20, titles);
    }

    @Test
    public void forumFiltersSortsPagesByCursorAndStoresARequest() throws Exception {
        AtomicReference<Object[]> page1 = new AtomicReference<>(), page2 = new AtomicReference<>(), seeking = new AtomicReference<>();
        API_SeekVideo.ins().communityIndex("", "0", "0", "1", 1, string(page1));
        ArrayList<ForumRecordListInfo> first = GsonUtils.jsonToList(text(page1), ForumRecordListInfo.class);
        // The first page holds 10 posts, newest add_time first. Passing the 10th post's id as the
        // cursor yields the remaining 3.
        assertEquals(10, first.size());
        assertTrue(first.get(0).getAdd_time() > first.get(1).getAdd_time());
        API_SeekVideo.ins().communityIndex("", first.get(9).getId(), "0", "1", 2, string(page2));
        assertEquals(3, GsonUtils.jsonToList(text(page2), ForumRecordListInfo.class).size());
        // With "2" as the third argument, every post returned must have status "2".
        API_SeekVideo.ins().communityIndex("", "0", "2", "0", 1, string(seeking));
        for (ForumRecordListInfo post : GsonUtils.jsonToList(text(seeking), ForumRecordListInfo.class)) {
            assertEquals("2", post.getStatus());
        }

        AtomicReference<Object[]> asked = new AtomicReference<>(), mine = new AtomicReference<>();
        API_SeekVideo.ins().addAsk("", "求一部新片", "谢谢", string(asked));
        // Waits for the add to succeed, so the record query below runs after the request is stored
        // and must return exactly that one request.
        text(asked);
        API_SeekVideo.ins().getAskRecord("", "0", "0", string(mine));
        ArrayList<ForumRecordListInfo> records = GsonUtils.jsonToList(text(mine), ForumRecordListInfo.class);
        assertEquals(1, records.size());
        assertEquals("求一部新片", records.get(0).getTitle());
    }

    @Test
    public void loginSignsInKnownAndNewUsersAndPagesAreServed() throws Exception {
        AtomicReference<Object[]> known = new AtomicReference<>(), fresh = new AtomicReference<>(),
                again = new AtomicReference<>(), missing = new AtomicReference<>(), privacy = new AtomicReference<>();
        // A known account maps to uid 10001. An unknown one gets a new uid, and repeating it
        // returns the same uid, so the account is created only once. An empty account id must give
        // a non-200 code.
        API_User.ins().thirdLogin("t", "qq-10001", "tok", "qq", json(known));
        User user = User.formatUser(await(known)[1].toString());
        assertEquals("10001", user.getUid());
        assertEquals("影迷小林", user.getNickname());
        API_User.ins().thirdLogin("t", "wx-new", "tok", "wechat", json(fresh));
        String uid = User.formatUser(await(fresh)[1].toString()).getUid();
        assertNotEquals("10001", uid);
        API_User.ins().thirdLogin("t", "wx-new", "tok", "wechat", json(again));
        assertEquals(uid, User.formatUser(await(again)[1].toString()).getUid());
        API_User.ins().thirdLogin("t", "", "tok", "qq", json(missing));
        assertNotEquals(200, await(missing)[0]);

        // getUserPrivacy returns an address that is fetched directly through HttpClient.
        HttpClient.ins().get("t", API_User.ins().getUserPrivacy(), null, string(privacy));
        assertTrue(text(privacy).contains("隐私政策"));
    }

    @Test
    public void orderIsCreatedAndStaysUnpaid() throws Exception {
        AtomicReference<Object[]> created = new AtomicReference<>(), check = new AtomicReference<>();
        // Creating an order returns orderno and params. params must start with the backend's
        // pay/h5 address, and an immediate check must report order_status 0.
        API_Pay.ins().payAliOrder("t", 1, 12, "test", "test", "test", json(created));
        JSONObject order = (JSONObject) await(created)[1];
        String orderNo = order.getString("orderno");
        assertTrue(order.getString("params").startsWith(backend.server.baseAddress() + "pay/h5"));
        API_Pay.ins().payAliOrder("t", orderNo, json(check));
        assertEquals(0, ((JSONObject) await(check)[1]).getInt("order_status"));
    }

    @Test
    public void hostLookupPointsBackAndAppInitAndAdConfigComeFromData() throws Exception {
        // pointAt aims the client at another base address, while the ServerAddressManager.SETTING
        // property names the backend. The host lookup must answer the backend's address for both
        // "api" and "wapi", without the trailing slash.
        pointAt("http://api.service.example/");
        System.setProperty(ServerAddressManager.SETTING, backend.server.baseAddress());
        AtomicReference<Object[]> hosts = new AtomicReference<>();
        API_Host.ins().getStartDHost("t", true, 0, string(hosts));
        Host_Info info = new Gson().fromJson(text(hosts), Host_Info.class);
        assertEquals(backend.server.baseAddress(), info.getHost().get("api") + "/");
        assertEquals(backend.server.baseAddress(), info.getHost().get("wapi") + "/");
        // Sets the base address from the lookup so the calls below reach the backend.
        HostConfig.baseAddress = info.getHost().get("api") + "/";

        AtomicReference<Object[]> init = new AtomicReference<>(), ads = new AtomicReference<>(), qq = new AtomicReference<>();
        API_Stting.ins().applock("t", json(init));
        API_AD.ins().adSDK("t", json(ads));
        API_Stting.ins().getQq("t", json(qq));
        // Expects applock 1, ad company id "2" on the first open code, and qq "123456789", as the
        // backend's data gives them.
        assertEquals(1, new Gson().fromJson(await(init)[1].toString(), APPInit_Info.class).getApplock());
        TvADEntry entry = GsonUtils.json2Bean(await(ads)[1].toString(), TvADEntry.class);
        assertEquals("2", entry.getOpen().getCode_list().get(0).getAd_company_id());
        assertEquals("123456789", ((JSONObject) await(qq)[1]).getString("qq"));
    }

    @Test
    public void serverDownGivesNon200AndEmptyBody() throws Exception {
        // A server is started and stopped at once, so nothing answers. Each call must still
        // deliver its callback with a non-200 code, and the string callback must get an empty
        // body.
        BackendServer stopped = startServerWithHosts(null);
        stopped.stop();
        AtomicReference<Object[]> tabs = new AtomicReference<>(), init = new AtomicReference<>();
        API_GameVideo.ins().getVideoTabList("t", string(tabs));
        API_Stting.ins().applock("t", json(init));
        assertNotEquals(200, await(tabs)[0]);
        assertEquals("", await(tabs)[1]);
        assertNotEquals(200, await(init)[0]);
    }
}
