/*
 * Reuses the ADEpisUtils waterfall with ad type 31 and shows each entry as a stream banner instead
 * of a stream ad. No changer is passed, so the only sign of the result is the container's
 * visibility.
 */
package com.video.xiaoai.utils.ad;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.video.xiaoai.server.entry.NewAdSubstituteAll;
import com.video.xiaoai.utils.ADQtAndSteamAdutils;
import com.video.xiaoai.utils.ADRecursionCallHelper;

import java.util.ArrayList;

/**
 * Banner广告 of the user centre: the same waterfall as ADEpisUtils with banner entries.
 */
public class ADUserCenterUtils extends ADEpisUtils {
    /**
     * Separate from the parent's field, so ADEpisUtils.ins() and this ins() return different
     * objects.
     */
    private static ADUserCenterUtils utils;

    public static ADUserCenterUtils ins() {
        if (utils == null) {
            utils = new ADUserCenterUtils();
        }
        return utils;
    }

    @Override
    protected int adType() {
        return 31;
    }

    public void loadAllAdList(Context context, FrameLayout container) {
        load(context, container, null);
    }

    @Override
    protected void show(Context context, ViewGroup container, NewAdSubstituteAll entry, ArrayList<NewAdSubstituteAll> rest,
                        ADRecursionCallHelper helper) {
        // The two zeros are passed as the banner's size arguments.
        new ADQtAndSteamAdutils().loadSteamBanerAds(context, entry, rest, helper, container, 0, 0);
    }
}
