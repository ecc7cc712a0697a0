// Stand-in for the Umeng share and sign-in SDK, which can't be had: the sign-in platforms the app
// offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ
}
