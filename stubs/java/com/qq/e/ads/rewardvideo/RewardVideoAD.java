// Stand-in for the Tencent GDT ad SDK, which can't be had: a rewarded video never loads; loadAD
// (and showAD, as nothing is loaded) answer no fill through onError, posted on the main thread.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    static final int NO_FILL = 5004;
    private final String posId;
    private final RewardVideoADListener listener;

    /**
     * volumeOn is ignored here, while in the GDT SDK it sets whether the video starts with sound.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(NO_FILL, "no fill: " + posId)));
    }

    public void showAD() {
        loadAD();
    }
}
