/*
 * Wraps the JSON answer and reads it on demand: each getter re-reads the stored objects and builds
 * new beans. The "videoInfo" and "playerInfo" sections are picked out once in the constructor, and
 * the sprite and key-frame sections are read from the whole response. Missing sections give null
 * or an empty result rather than an exception.
 */
package com.tencent.liteav.demo.pl.utils;

import com.tencent.liteav.demo.pl.bean.TCPlayImageSpriteInfo;
import com.tencent.liteav.demo.pl.bean.TCPlayInfoStream;
import com.tencent.liteav.demo.pl.bean.TCPlayKeyFrameDescInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads a fileId's play info: videoInfo{masterPlayList, sourceVideo, transcodeList[]},
 * playerInfo{defaultVideoClassification, videoClassification[{id, definitionList}]},
 * imageSpriteInfo{imageSpriteList[{webVttUrl, imageUrls}]} and
 * keyFrameDescInfo{keyFrameDescList[{timeOffset (ms), content}]}.
 */
public class PlayInfoResponseParser {
    private final JSONObject mVideoInfo;
    private final JSONObject mPlayerInfo;
    /**
     * Kept whole because the sprite and key-frame sections sit at the top level, not under
     * videoInfo.
     */
    private final JSONObject mResponse;

    public PlayInfoResponseParser(JSONObject response) {
        mResponse = response;
        mVideoInfo = response.optJSONObject("videoInfo");
        mPlayerInfo = response.optJSONObject("playerInfo");
    }

    private TCPlayInfoStream stream(String key) {
        JSONObject o = mVideoInfo == null ? null : mVideoInfo.optJSONObject(key);
        // A missing object or empty "url" gives null. The stream gets no id, unlike the transcoded
        // ones.
        return o == null || o.optString("url").isEmpty() ? null : new TCPlayInfoStream(o.optString("url"), null);
    }

    public TCPlayInfoStream getMasterPlayList() {
        return stream("masterPlayList");
    }

    public TCPlayInfoStream getSource() {
        return stream("sourceVideo");
    }

    public String getDefaultVideoClassification() {
        return mPlayerInfo == null ? null : mPlayerInfo.optString("defaultVideoClassification", null);
    }

    /** The transcoded streams by classification id, in the order the classifications come. */
    public LinkedHashMap<String, TCPlayInfoStream> getTranscodePlayList() {
        LinkedHashMap<String, TCPlayInfoStream> list = new LinkedHashMap<>();
        JSONArray transcodes = mVideoInfo == null ? null : mVideoInfo.optJSONArray("transcodeList");
        JSONArray classes = mPlayerInfo == null ? null : mPlayerInfo.optJSONArray("videoClassification");
        // Both arrays are needed to pair streams with classifications; either one missing gives an
        // empty map.
        if (transcodes == null || classes == null) return list;
        for (int i = 0; i < classes.length(); i++) {
            JSONObject c = classes.optJSONObject(i);
            // A classification without definitionList is skipped by the loop condition below.
            JSONArray definitions = c.optJSONArray("definitionList");
            for (int j = 0; j < transcodes.length() && definitions != null; j++) {
                JSONObject t = transcodes.optJSONObject(j);
                for (int k = 0; k < definitions.length(); k++) {
                    // containsKey keeps the first match, both for later transcodes and for a
                    // repeated classification id.
                    if (definitions.optInt(k) == t.optInt("definition") && !list.containsKey(c.optString("id"))) {
                        list.put(c.optString("id"), new TCPlayInfoStream(t.optString("url"), c.optString("id")));
                    }
                }
            }
        }
        return list;
    }

    public TCPlayImageSpriteInfo getImageSpriteInfo() {
        JSONObject o = mResponse.optJSONObject("imageSpriteInfo");
        JSONArray sprites = o == null ? null : o.optJSONArray("imageSpriteList");
        if (sprites == null || sprites.length() == 0) return null;
        // The last sprite set in the list is the one used.
        JSONObject sprite = sprites.optJSONObject(sprites.length() - 1);
        TCPlayImageSpriteInfo info = new TCPlayImageSpriteInfo();
        info.webVttUrl = sprite.optString("webVttUrl");
        info.imageUrls = new ArrayList<>();
        JSONArray urls = sprite.optJSONArray("imageUrls");
        // Missing "imageUrls" leaves an empty list, not null.
        for (int i = 0; urls != null && i < urls.length(); i++) info.imageUrls.add(urls.optString(i));
        return info;
    }

    public List<TCPlayKeyFrameDescInfo> getKeyFrameDescInfos() {
        JSONObject o = mResponse.optJSONObject("keyFrameDescInfo");
        JSONArray list = o == null ? null : o.optJSONArray("keyFrameDescList");
        // Null when the section is missing; a present but empty list gives an empty result.
        if (list == null) return null;
        List<TCPlayKeyFrameDescInfo> infos = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            TCPlayKeyFrameDescInfo info = new TCPlayKeyFrameDescInfo();
            // Milliseconds become seconds, so a timeOffset of 12500 becomes 12.5.
            info.time = list.optJSONObject(i).optLong("timeOffset") / 1000f;
            info.content = list.optJSONObject(i).optString("content");
            infos.add(info);
        }
        return infos;
    }
}
