// Stand-in for the Umeng ad union SDK, which can't be had: the ad kinds and the load and splash
// listeners (UMUnionSdk sends onFailure).
package com.umeng.union.api;

import android.view.View;

public interface UMUnionApi {
    enum AdType {
        SPLASH
    }

    interface AdLoadListener<T> {
        void onSuccess(AdType type, T ad);

        void onFailure(AdType type, String message);
    }

    interface SplashAdListener {
        void onExposed();

        void onDismissed();

        void onClicked(View view);

        void onError(int code, String message);
    }
}
