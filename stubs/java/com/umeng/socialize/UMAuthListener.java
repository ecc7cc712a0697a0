// Stand-in for the Umeng share and sign-in SDK, which can't be had: the answer to a sign-in
// (UMShareAPI sends onStart, then onComplete with the run's identity or onError).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * This stub lacks the Umeng SDK's onCancel callback.
 */
public interface UMAuthListener {
    int ACTION_GET_PROFILE = 2;

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);
}
