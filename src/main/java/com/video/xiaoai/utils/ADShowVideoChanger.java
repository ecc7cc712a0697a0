/*
 * Callbacks for video ad progress, completion and failure; it does not extend ADShowChanger.
 */
package com.video.xiaoai.utils;

public interface ADShowVideoChanger  {
    //播放完成
    void videoOver();

    void showTimer(int currentPosition, int timerlong);

    //失败时候调用
    void showError(String isbmob);
}
