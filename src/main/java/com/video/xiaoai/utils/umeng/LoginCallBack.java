/*
 * UMLoginUtil fills onSuccess from the platform's profile map and onFailed from the error's
 * message.
 */
package com.video.xiaoai.utils.umeng;

/**
 * The answer of a WeChat or QQ sign-in: the platform's unionid, nickname, avatar address, gender
 * and access token, or why it failed.
 */
public interface LoginCallBack {
    void onFailed(String message);

    void onSuccess(String unionid, String nickName, String headUrl, String sex, String token);
}
