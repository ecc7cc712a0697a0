// Stand-in for the Tencent GDT ad SDK, which can't be had: splash events (SplashAD sends onNoAD).
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onADLoaded(long expireTimestamp);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onNoAD(AdError error);

    void onADExposure();
}
