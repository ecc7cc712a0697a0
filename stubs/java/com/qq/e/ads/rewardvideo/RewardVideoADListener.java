// Stand-in for the Tencent GDT ad SDK, which can't be had: rewarded video events (RewardVideoAD sends
// onError).
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADClick();

    void onADClose();

    void onADExpose();

    void onADLoad();

    void onADShow();

    void onError(AdError error);

    void onReward(Map<String, Object> map);

    void onVideoCached();

    void onVideoComplete();
}
