/*
 * Caches the user parsed from preferences and reloads it whenever PreferenceHelper.ins() returns a
 * different helper object than the one it was read from. Every getter goes through user(), so a
 * record that is missing or cannot be parsed gives the empty defaults, "" or 0. saveUserInfo
 * writes and commits the JSON and updates the cache at once, so reads after a save never parse
 * again.
 */
package com.video.xiaoai.utils.logic;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.video.xiaoai.server.entry.User;
import com.video.xiaoai.server.entry.UserDataCall;
import com.video.xiaoai.utils.GsonUtils;
import com.video.xiaoai.utils.PreferenceHelper;

/**
 * The signed-in user, kept in the preferences ("user_info", as JSON) with the login type
 * ("login_type": 2 QQ, 3 WeChat). Signed out when no user with an id is stored.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    /**
     * The helper the cached user came from; null forces the next read to parse again.
     */
    private PreferenceHelper loadedFrom;
    private User user;

    public static UserManager ins() {
        return INSTANCE;
    }

    private synchronized User user() {
        PreferenceHelper prefs = PreferenceHelper.ins();
        if (prefs != loadedFrom) {
            loadedFrom = prefs;
            // The getters below treat a null result here as signed out.
            user = GsonUtils.json2Bean(prefs.getStringShareData("user_info", ""), User.class);
        }
        return user;
    }

    /** Reads the stored user, then tells the call (when there is one). */
    public void loadUserInfo(UserDataCall call) {
        synchronized (this) {
            // Clearing the source forces user() to parse the stored JSON again, picking up
            // anything written since it was last read.
            loadedFrom = null;
        }
        user();
        if (call != null) {
            call.succeed();
        }
    }

    /** Stores the user; null signs out. */
    public synchronized void saveUserInfo(User newUser) {
        PreferenceHelper prefs = PreferenceHelper.ins();
        // An empty string is stored when signing out; the next reload parses that instead of the
        // JSON.
        prefs.storeShareStringData("user_info", newUser == null ? "" : new Gson().toJson(newUser));
        prefs.commit();
        loadedFrom = prefs;
        user = newUser;
    }

    public void saveLoginType(int type) {
        // PreferenceHelper holds writes until commit, so the login type is saved only once the
        // commit below has run.
        PreferenceHelper.ins().storeIntShareData("login_type", type);
        PreferenceHelper.ins().commit();
    }

    public boolean isLogin() {
        User u = user();
        // A stored user whose uid is empty still counts as signed out.
        return u != null && !TextUtils.isEmpty(u.getUid());
    }

    /** True while no one is signed in, so that opening a signed-in page starts the login. */
    public boolean isLoginStartAuto() {
        return !isLogin();
    }

    public String getUid() {
        User u = user();
        // A stored user without a uid returns that value as it is, which may be null; "" is given
        // only when no user is stored.
        return u == null ? "" : u.getUid();
    }

    public String getHeadpic() {
        User u = user();
        return u == null ? "" : u.getHeadpic();
    }

    public String getNickname() {
        User u = user();
        return u == null ? "" : u.getNickname();
    }

    public int getFirm_finish() {
        User u = user();
        return u == null ? 0 : u.getFirm_finish();
    }

    public int getIdcard_finish() {
        User u = user();
        return u == null ? 0 : u.getIdcard_finish();
    }

    public int getVipLevel() {
        User u = user();
        return u == null ? 0 : u.getVip_level();
    }

    public long getRemaining_time() {
        User u = user();
        return u == null ? 0 : u.getRemaining_time();
    }
}
