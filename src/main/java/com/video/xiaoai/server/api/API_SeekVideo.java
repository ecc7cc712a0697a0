/*
 * Forum requests on relative paths through one singleton: two paged GETs keyed by the lastId
 * cursor and one POST that submits a new request. The next page is asked for with the id of the
 * last ForumRecordListInfo received as lastId.
 */
package com.video.xiaoai.server.api;

import com.ls.library.http.HttpClient;
import com.ls.library.http.StringCallback;

/**
 * The movie-request forum on the api host. communityIndex and getAskRecord answer a
 * ForumRecordListInfo array after the cursor lastId ("0" for the first page); status "0" all, "1"
 * seeking, "2" solved; tags "0" default order, "1" newest, "2" most comments, "3" newest comment.
 * getAskRecord lists the signed-in user's own requests, addAsk posts one.
 */
public class API_SeekVideo {
    private static final API_SeekVideo INSTANCE = new API_SeekVideo();

    public static API_SeekVideo ins() {
        return INSTANCE;
    }

    public void communityIndex(String tag, String lastId, String status, String tags, int page, StringCallback callback) {
        // Sends both last_id and page, so a caller keeps the two in step; getAskRecord pages on
        // last_id alone.
        HttpClient.ins().get(tag, "seek/community",
                ApiParams.of("last_id", lastId, "status", status, "tags", tags, "page", String.valueOf(page)), callback);
    }

    public void getAskRecord(String tag, String lastId, String status, StringCallback callback) {
        HttpClient.ins().get(tag, "seek/record", ApiParams.of("last_id", lastId, "status", status), callback);
    }

    public void addAsk(String tag, String title, String content, StringCallback callback) {
        // A POST with just title and content.
        HttpClient.ins().post(tag, "seek/ask", ApiParams.of("title", title, "content", content), callback);
    }
}
