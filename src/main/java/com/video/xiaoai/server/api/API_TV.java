/*
 * A stateless singleton of GET requests on relative paths, one per screen that shows titles,
 * columns, search, discover, store or tabs. Each method turns its arguments into query fields with
 * ApiParams, turning int ids and pages into decimal strings, and hands the caller's tag and
 * callback to HttpClient untouched. Only doubanlist takes a JsonArrayCallback; the rest take a
 * StringCallback, so those callers parse the text themselves.
 */
package com.video.xiaoai.server.api;

import com.ls.library.callback.JsonArrayCallback;
import com.ls.library.http.HttpClient;
import com.ls.library.http.StringCallback;

/**
 * Column contents from the api host. doubanlist answers a FilterTVBean array after the cursor
 * offset (a tv_id; null or "0" for the first page); getItemTVList the column header, getColumntList
 * and getAdolescenColumntList a page of sections, getListbyColumnt a page of theme items (each a
 * TVThmeListBean); getGuessYouLike a TVSectionList; getCalendarList a ChaseListInfo. Pages count
 * from 1.
 */
public class API_TV {
    private static final API_TV INSTANCE = new API_TV();

    public static API_TV ins() {
        return INSTANCE;
    }

    public void doubanlist(String tag, String columnId, String offset, JsonArrayCallback callback) {
        // For the next page, pass the tv_id of the last FilterTVBean received as offset.
        HttpClient.ins().get(tag, "tv/douban", ApiParams.of("column_id", columnId, "offset", offset), callback);
    }

    /** One browse title (a FilterTVBean) by its tv_id. */
    public void getTvInfo(String tag, String tvId, StringCallback callback) {
        HttpClient.ins().get(tag, "tv/info", ApiParams.of("tv_id", tvId), callback);
    }

    public void getItemTVList(String tag, int columnId, StringCallback callback) {
        // Here columnId is an int and is turned into a string, while the section and list calls
        // take it as a string already; column 12 goes as "12".
        HttpClient.ins().get(tag, "tv/column/header", ApiParams.of("column_id", String.valueOf(columnId)), callback);
    }

    public void getColumntList(String tag, int page, String columnId, StringCallback callback) {
        // The arguments come page first, but the fields go out as column_id then page.
        HttpClient.ins().get(tag, "tv/column/sections",
                ApiParams.of("column_id", columnId, "page", String.valueOf(page)), callback);
    }

    public void getListbyColumnt(String tag, String columnId, int page, StringCallback callback) {
        HttpClient.ins().get(tag, "tv/column/list",
                ApiParams.of("column_id", columnId, "page", String.valueOf(page)), callback);
    }

    public void getGuessYouLike(String tag, StringCallback callback) {
        HttpClient.ins().get(tag, "tv/guess", null, callback);
    }

    public void getAdolescenColumntList(String tag, int page, String id, StringCallback callback) {
        // The teen sections send their id as "id", not "column_id" as getColumntList does.
        HttpClient.ins().get(tag, "tv/teen/sections", ApiParams.of("id", id, "page", String.valueOf(page)), callback);
    }

    public void getCalendarList(String tag, StringCallback callback) {
        HttpClient.ins().get(tag, "tv/calendar", null, callback);
    }

    /** One title by its id (a TVParticularsInfo: the title, its play address, its recommendations). */
    public void getTvDetail(String tag, String newsId, StringCallback callback) {
        // The id goes out under news_id.
        HttpClient.ins().get(tag, "tv/detail", ApiParams.of("news_id", newsId), callback);
    }

    /** The titles whose name holds the keyword (a RankInfo). */
    public void searchTv(String tag, String keyword, StringCallback callback) {
        // The keyword is handed over as is; any encoding is left to HttpClient.
        HttpClient.ins().get(tag, "tv/search", ApiParams.of("keyword", keyword), callback);
    }

    /** The discover cards (a DiscoveryListBean). */
    public void getDiscoverList(String tag, StringCallback callback) {
        HttpClient.ins().get(tag, "discover/list", null, callback);
    }

    /** The 抖音好物 store's goods by category (a DouStoreGoods). */
    public void getDouStore(String tag, StringCallback callback) {
        HttpClient.ins().get(tag, "store/goods", null, callback);
    }

    /** The rows of a plain tab by its name (a TVSectionList): titles, live channels or, for 专题, albums. */
    public void getTabList(String tag, String name, StringCallback callback) {
        HttpClient.ins().get(tag, "tv/tab/list", ApiParams.of("name", name), callback);
    }
}
