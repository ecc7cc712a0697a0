/*
 * Runs an ad waterfall for one container. load hides the container, asks the ad API for the list
 * of type adType(), copies it, and next() takes entries one at a time into show(). When the shown
 * entry fails, next runs again with the rest; when it succeeds, the container becomes visible.
 * Subclasses change only adType and show, so the same flow serves other placements.
 */
package com.video.xiaoai.utils.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ls.library.http.StringCallback;
import com.video.xiaoai.server.api.API_AD;
import com.video.xiaoai.server.entry.NewAdSubstituteAll;
import com.video.xiaoai.server.entry.TvADEntry;
import com.video.xiaoai.utils.ADQtAndSteamAdutils;
import com.video.xiaoai.utils.ADRecursionCallHelper;
import com.video.xiaoai.utils.ADShowChanger;
import com.video.xiaoai.utils.GsonUtils;

import java.util.ArrayList;

/**
 * 信息流广告 of the user centre: fetches the ad list of its type and tries each entry in turn in the
 * container, which shows only once an ad has shown. The changer (may be null) hears the result.
 */
public class ADEpisUtils {
    private static ADEpisUtils utils;

    /**
     * Made on the first call; this field belongs to this class, so subclasses keep instances of
     * their own.
     */
    public static ADEpisUtils ins() {
        if (utils == null) {
            utils = new ADEpisUtils();
        }
        return utils;
    }

    protected int adType() {
        // The ad type sent to the API; subclasses return their own number.
        return 32;
    }

    public void loadAllAdList(Context context, RelativeLayout container, ADShowChanger changer) {
        load(context, container, changer);
    }

    protected void load(Context context, ViewGroup container, ADShowChanger changer) {
        // Hidden first so an empty container never shows while the waterfall runs or after every
        // entry has failed.
        container.setVisibility(View.GONE);
        API_AD.ins().getAD_API("fullAD", adType(), new StringCallback() {
            @Override
            public boolean onStringResponse(String result, int code, String msg, int tag, boolean isCache) {
                // Only a 200 answer is parsed. Any other code, or JSON that gives no list, leaves
                // the container hidden and never calls the changer.
                TvADEntry.StreamingMediaAdlist list = code == 200 ? GsonUtils.json2Bean(result, TvADEntry.StreamingMediaAdlist.class) : null;
                if (list != null && list.getCode_list() != null) {
                    // A copy is taken because next removes entries from it.
                    ArrayList<NewAdSubstituteAll> entries = new ArrayList<>(list.getCode_list());
                    next(context, container, entries, new ADRecursionCallHelper(changer, entries) {
                        @Override
                        public void showError(String c, String m, NewAdSubstituteAll entry, ArrayList<NewAdSubstituteAll> rest) {
                            super.showError(c, m, entry, rest);
                            // Each failure removes one more entry, so the chain ends in
                            // showErrorEnd after at most as many tries as there were entries.
                            next(context, container, rest, this);
                        }

                        @Override
                        public void showSucceed(NewAdSubstituteAll entry, ArrayList<NewAdSubstituteAll> rest) {
                            // Made visible before the base helper reports success, so the changer
                            // hears of an ad whose container is already shown.
                            container.setVisibility(View.VISIBLE);
                            super.showSucceed(entry, rest);
                        }
                    });
                }
                return false;
            }
        });
    }

    /** Tries the head of the list (removing it), or ends the waterfall when none is left. */
    private void next(Context context, ViewGroup container, ArrayList<NewAdSubstituteAll> rest, ADRecursionCallHelper helper) {
        if (rest.isEmpty()) {
            helper.showErrorEnd();
            return;
        }
        // Removing the head means the rest passed on already excludes the entry being tried; with
        // [A, B, C], A is shown with rest [B, C].
        NewAdSubstituteAll entry = rest.remove(0);
        show(context, container, entry, rest, helper);
    }

    protected void show(Context context, ViewGroup container, NewAdSubstituteAll entry, ArrayList<NewAdSubstituteAll> rest,
                        ADRecursionCallHelper helper) {
        new ADQtAndSteamAdutils().loadSteamAds(context, entry, rest, helper, container);
    }
}
