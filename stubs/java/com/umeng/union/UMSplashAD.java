// Stand-in for the Umeng ad union SDK, which can't be had: a loaded splash ad (never handed out, as
// every load answers no fill).
package com.umeng.union;

import android.view.ViewGroup;

import com.umeng.union.api.UMUnionApi;

public interface UMSplashAD {
    void setAdEventListener(UMUnionApi.SplashAdListener listener);

    void show(ViewGroup container);
}
