/*
 * Maps an ad company id string to a display name, a support flag and a coloured source mark
 * through one index lookup over three parallel arrays. The static switch fields beside them are
 * plain shared ints that stay 0 until something assigns them.
 */
package com.video.xiaoai;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * The channel's and the ad companies' switches (set from the server's init answers), and the ad
 * companies by the ids the ad utils load: 1 GDT, 2 and 16 CSJ, 19 Sigmob.
 */
public class ChannelConfig {
    public static int isShowAdDownDialog;
    public static int xiaomi;
    public static int huawei;
    public static int splashAdType;
    public static int loadJladIntercept;
    public static int huaweiAdSwitch;
    public static int vfuStatus;
    public static int errorRetryMode;
    public static int testAdMode;
    public static int channelId;

    /**
     * COMPANY_IDS, COMPANY_NAMES and COMPANY_COLORS are parallel arrays: index i in each describes
     * the same company, so a new entry must go at the same place in all three.
     */
    private static final String[] COMPANY_IDS = {"1", "2", "16", "19"};
    private static final String[] COMPANY_NAMES = {"广点通", "穿山甲", "穿山甲", "Sigmob"};
    /** Each company's source mark: a plain solid colour. */
    private static final int[] COMPANY_COLORS = {0xFF1E88E5, 0xFF43A047, 0xFF43A047, 0xFFFB8C00};

    /**
     * Linear search that returns the array index, or -1 when nothing matches; a null id matches
     * nothing, so it also gives -1. Example: "16" gives 2.
     */
    private static int indexOf(String companyId) {
        for (int i = 0; i < COMPANY_IDS.length; i++) {
            if (COMPANY_IDS[i].equals(companyId)) {
                return i;
            }
        }
        return -1;
    }

    public static String getCompanyName(String companyId) {
        int i = indexOf(companyId);
        // An unknown id keeps the id in the text, so "7" gives 未知(7).
        return i < 0 ? "未知(" + companyId + ")" : COMPANY_NAMES[i];
    }

    public static String getAdName(String companyId) {
        return getCompanyName(companyId);
    }

    public static boolean isAdSupported(String companyId) {
        return indexOf(companyId) >= 0;
    }

    /** Marks which company's ad is on screen; an unknown company shows no mark. */
    public static void setAdIcon(String companyId, ImageView icon) {
        if (icon == null) {
            return;
        }
        int i = indexOf(companyId);
        if (i < 0) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(new ColorDrawable(COMPANY_COLORS[i]));
            icon.setVisibility(View.VISIBLE);
        }
    }

    public static void showAdSource(String companyId, ImageView icon) {
        setAdIcon(companyId, icon);
    }
}
