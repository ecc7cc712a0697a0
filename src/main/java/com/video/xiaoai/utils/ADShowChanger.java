package com.video.xiaoai.utils;

/**
 * Receives display results. ADRecursionCallHelper always passes true as the third succeed
 * argument.
 */
public interface ADShowChanger {
    //展示成功 adid 广告位id splashid 广告id
    void succeed(String adid, String splashid, boolean isbmob);

    //进行轮询超时
    void timerOut();


    //失败时候调用
    void showError(String isbmob);
}
