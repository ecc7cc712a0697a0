/*
 * Write-only wrapper: setAds keeps the given list by reference and nothing here reads it back, so
 * its only use is being serialized.
 */
package com.video.xiaoai.server.entry;

import java.util.ArrayList;

/**
 * The waterfall outcome that API_AD.adUpLoadpath uploads as JSON.
 */
public class UpNewAdSubstituteAlls {
    private ArrayList<NewAdSubstituteAll> ads;

    public void setAds(ArrayList<NewAdSubstituteAll> ads) {
        this.ads = ads;
    }
}
