package com.video.xiaoai.utils;

import com.video.xiaoai.server.entry.NewAdSubstituteAll;

import java.util.ArrayList;

/**
 * 描述  ${请求广告轮询回调}
 */
public interface ADRecursionCall {
    //请求失败 code 失败code  msg 失败详细信息
    void showError(String code, String msg, NewAdSubstituteAll vipAds, ArrayList<NewAdSubstituteAll> vipAdsAll);

    //轮询全部失败结束
    void showErrorEnd();

    //请求成功调用  需要走流程中是否上报成功
    void showSucceed(NewAdSubstituteAll vipAds, ArrayList<NewAdSubstituteAll> vipAdsAll);

    //进行轮询超时
    void timerOut();

    //视频正在播放
    void showTimer(int currentPosition, int timerlong);

    //播放完去下一集
    void videoOver();
}
