/*
 * Converts player streams and bitrate entries into TCVideoQulity items for the large controller's
 * list. Ids found in NAMES take the title in the same position of TITLES. Stream qualities carry
 * their own URL and index -1. Bitrate qualities carry the player's bitrate index and take their
 * name from their position.
 */
package com.tencent.liteav.demo.pl.utils;

import com.tencent.liteav.demo.pl.bean.TCPlayInfoStream;
import com.tencent.liteav.demo.pl.view.TCVideoQulity;
import com.tencent.rtmp.TXBitrateItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns streams and bitrates into the qualities the large controller lists. Ids and titles follow
 * the live qualities: SD 标清, HD 高清, FHD 超清.
 */
public class SuperPlayerUtil {
    private static final String[] NAMES = {"SD", "HD", "FHD", "2K", "4K"};
    private static final String[] TITLES = {"标清", "高清", "超清", "2K", "4K"};

    /** A stream with a URL of its own: picking it restarts the player on that URL (index -1). */
    public static TCVideoQulity convertToVideoQuality(TCPlayInfoStream stream, String classification) {
        TCVideoQulity quality = new TCVideoQulity();
        quality.index = -1;
        quality.name = classification;
        quality.title = classification;
        // The match ignores case, so "hd" gets "高清"; an id that is not in NAMES keeps itself as
        // its title.
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equalsIgnoreCase(classification)) quality.title = TITLES[i];
        }
        quality.url = stream.getUrl();
        return quality;
    }

    public static TCVideoQulity convertToVideoQuality(TCPlayInfoStream stream) {
        // Uses the stream's own id as the classification, which getTranscodePlayList fills with
        // the classification id.
        return convertToVideoQuality(stream, stream.id);
    }

    /**
     * The position-th bitrate (from the lowest) of the playing stream; it has no URL, so picking
     * it switches the bitrate index.
     */
    public static TCVideoQulity convertToVideoQuality(TXBitrateItem item, int position) {
        // Positions past the table share the last entry: position 2 gives "FHD"/"超清", and position
        // 7 clamps to 4 and gives "4K".
        int i = Math.min(position, NAMES.length - 1);
        TCVideoQulity quality = new TCVideoQulity();
        // No URL is set, so this choice stays on the current stream and only changes the bitrate.
        quality.index = item.index;
        quality.name = NAMES[i];
        quality.title = TITLES[i];
        return quality;
    }

    public static ArrayList<TCVideoQulity> convertToVideoQualityList(LinkedHashMap<String, TCPlayInfoStream> streams) {
        ArrayList<TCVideoQulity> list = new ArrayList<>();
        // The LinkedHashMap's order, the classification order from the parser, becomes the list
        // order.
        for (Map.Entry<String, TCPlayInfoStream> e : streams.entrySet()) {
            list.add(convertToVideoQuality(e.getValue(), e.getKey()));
        }
        return list;
    }
}
