/*
 * Holds the signed-in user parsed from login JSON through GsonUtils; fields are read-only after
 * parsing, and the token has no getter in this type.
 */
package com.video.xiaoai.server.entry;

import com.video.xiaoai.utils.GsonUtils;

/**
 * The signed-in user as the login answer gives it.
 */
public class User {
    private String uid;
    private String token;
    private String nickname;
    private String headpic;
    private int firm_finish;
    private int idcard_finish;
    private int vip_level;
    /**
     * A long rather than an int, so large remaining values do not overflow.
     */
    private long remaining_time;

    /** The user in a login answer; null when the answer is no user. */
    public static User formatUser(String json) {
        // Delegates wholly to GsonUtils.json2Bean, so the caller gets whatever that method does
        // with bad or empty JSON.
        return GsonUtils.json2Bean(json, User.class);
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public int getFirm_finish() {
        return firm_finish;
    }

    public int getIdcard_finish() {
        return idcard_finish;
    }

    public int getVip_level() {
        return vip_level;
    }

    public long getRemaining_time() {
        return remaining_time;
    }
}
