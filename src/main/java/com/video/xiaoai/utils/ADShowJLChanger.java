/*
 * Keeps ADShowChanger's callbacks; succeed is redeclared for rewarded ads.
 */
package com.video.xiaoai.utils;

public interface ADShowJLChanger extends ADShowChanger {

    @Override
    void succeed(String iscsj, String id, boolean isbmob);//激励广告
}
