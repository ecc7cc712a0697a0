/*
 * Checks that a user parsed by User.formatUser and saved through UserManager reads back through
 * its getters after AppConfig.refreshUserData. Saving and then loading null signs the user out. A
 * reply without a uid saves as no user, and text that is not JSON parses to null.
 */
package com.video.xiaoai.utils.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.video.xiaoai.AppConfig;
import com.video.xiaoai.server.entry.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void savedUserLoadsBackThenClearingSignsOut() {
        UserManager.ins().saveUserInfo(User.formatUser("{\"uid\":\"u7\",\"token\":\"t\",\"nickname\":\"小艾\","
                + "\"headpic\":\"http://127.0.0.1/a.png\",\"vip_level\":3,\"remaining_time\":7200,\"firm_finish\":1}"));
        boolean[] told = {false};
        // A one-element array lets the lambda record that refreshUserData called back, which must
        // happen before it returns.
        AppConfig.refreshUserData(() -> told[0] = true);

        assertTrue(told[0]);
        assertTrue(UserManager.ins().isLogin());
        assertFalse(UserManager.ins().isLoginStartAuto());
        assertEquals("小艾", UserManager.ins().getNickname());
        assertEquals(3, UserManager.ins().getVipLevel());
        assertEquals(7200, UserManager.ins().getRemaining_time());
        assertEquals(1, UserManager.ins().getFirm_finish());

        // Signing out takes both a null save and a null load. After them the getters give
        // signed-out values, such as an empty nickname and auto sign-in on start.
        UserManager.ins().saveUserInfo(null);
        UserManager.ins().loadUserInfo(null);
        assertFalse(UserManager.ins().isLogin());
        assertTrue(UserManager.ins().isLoginStartAuto());
        assertEquals("", UserManager.ins().getNickname());
    }

    @Test
    public void anAnswerWithoutAUserIsNoUser() {
        assertNull(User.formatUser("not json"));
        // A reply with a nickname but no uid must not count as signed in.
        UserManager.ins().saveUserInfo(User.formatUser("{\"nickname\":\"no id\"}"));
        assertFalse(UserManager.ins().isLogin());
    }
}
